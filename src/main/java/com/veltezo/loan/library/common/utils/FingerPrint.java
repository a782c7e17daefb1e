/*
 * Obtains a device fingerprint string through FRMS and caches it in the static mFingerPrintData
 * and in AppConfigLib. getFingerData returns the cached value at once. When nothing is cached, it
 * schedules a fetch and returns the still-empty value. The result arrives later through onSuccess
 * or onFailed, which report to the ResultCallback stored by the latest fetching call. Both of them
 * then free the FRMS instance.
 */
package com.veltezo.loan.library.common.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.obj.ex.FingerprintException;

import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.executor.TaskExecutor;

public class FingerPrint implements FingerCallBack {
	
	private String TAG = getClass().getSimpleName();
	
	/**
	 * Shared by every instance; once it is set, getFingerData stops starting new requests.
	 */
	public static String mFingerPrintData;

	/** 设备指纹服务地址, 系统属性 fingerprint.url 可覆盖 */
	public static String URL = System.getProperty("fingerprint.url", "https://frms-api.lender.example/api/device-fingerprint");
	
	/**
	 * Callback from the most recent getFingerData call that started a fetch; a later call replaces
	 * it, even while an earlier fetch is still running.
	 */
	private ResultCallback mCallBack;
	
	/**
	 * @description: 获取设备指纹
	 */
    public String getFingerData(final Context context, final ResultCallback callBack) {

		if (TextUtils.isEmpty(mFingerPrintData)) {

			this.mCallBack = callBack;

			// Without a callback, the FRMS request is started on a TaskExecutor. With a callback,
			// it is posted to a Handler bound to the calling thread's Looper, so that thread must
			// have one.
			if (null == callBack) {

				TaskExecutor.execute(new Runnable() {

					@Override
					public void run() {
						BSPolicy mPolicy = new BSPolicy();
						mPolicy.setUrl(URL);
						FRMS.getInstance().setPolicy(mPolicy);
						FRMS.getInstance().getFingerPrint(context, FingerPrint.this);
					}
				});
			}

			else {

				//开启handler, 将把当前的runnable请求添加到当前线程的MessageQueue中，等loop可以处理就去执行
				final Handler mHandler = new Handler();

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						BSPolicy mPolicy = new BSPolicy();
						mPolicy.setUrl(URL);
						FRMS.getInstance().setPolicy(mPolicy);
						FRMS.getInstance().getFingerPrint(context, FingerPrint.this);
					}
				});
			}
		}
		
		// Stays null or empty until a fetch succeeds, so the first caller gets no value and has to
		// wait for onResult.
		return mFingerPrintData;
    }
	
	@Override
	public void onSuccess(FingerPrintData fingerPrintData) {
		// A null result still reports success to the callback but caches nothing.
		if (fingerPrintData != null) {
			mFingerPrintData = fingerPrintData.getFingerPrint();
			AppConfigLib.setFingerPrint(fingerPrintData.getFingerPrint());
		}
		if (null != mCallBack) {
			mCallBack.onResult(true);
		}
		release();
	}

	@Override
	public void onFailed(FingerprintException e) {

		// The error is logged only when a callback is present.
		if (null != mCallBack) {
			LogUtils.e(TAG, e.getErrorMsg());
			mCallBack.onResult(false);
		}
		release();
	}
	
	private void release() {
		FRMS.getInstance().free();
	}
}
