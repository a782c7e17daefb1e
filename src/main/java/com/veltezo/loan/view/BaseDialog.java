/*
 * Base dialog that gives its window a transparent background when it is created and closes when
 * touched outside. Subclasses adjust the shared window parameters through setDimAmount and
 * setWidthMatchParent, then call showDialog to set their view and display it.
 */
package com.veltezo.loan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veltezo.loan.R;

/**
 * 活动弹框的基类
 */
public class BaseDialog extends Dialog {
	private Window mWindow;
	private WindowManager.LayoutParams mLayoutParams;
	private Context mContext;

	public BaseDialog(Context context) {
		super(context);
		mContext = context;
		mWindow = getWindow();
		// The attributes are fetched once here and shared by setDimAmount and setWidthMatchParent.
		mLayoutParams = mWindow.getAttributes();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowDeploy();
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 设置引用视图并显示
	 */
	protected void showDialog(View view) {
		setContentView(view);
		show();
	}

	public void windowDeploy() {
		mWindow.setBackgroundDrawableResource(R.color.transparent); // 设置window背景
	}

	/**
	 * 设置弹框的背景透明度
	 */
	protected void setDimAmount(float dimAmount) {
		// The value is only stored in the shared parameters; it reaches the window when
		// setAttributes runs, as in setWidthMatchParent.
		mLayoutParams.dimAmount = dimAmount;
	}

	/**
	 * 设置宽度全屏
	 */
	protected void setWidthMatchParent() {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		mLayoutParams.width = display.getWidth();
		mWindow.setAttributes(mLayoutParams);
	}

}
