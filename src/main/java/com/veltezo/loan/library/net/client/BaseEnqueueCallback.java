package com.veltezo.loan.library.net.client;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ConcurrentTask;

import com.veltezo.loan.library.common.utils.JsonUtils;
import com.veltezo.loan.library.net.error.RequestError;

import java.lang.reflect.Type;

import retrofit.http.UrlFactory;
import retrofit.tnobject.BaseServerResponse;

/**
 * 无界面的异步请求: 后台线程请求, 主线程回调, 不使用缓存
 */
public abstract class BaseEnqueueCallback<T> {

    /** 服务器返回的错误信息 */
    protected String mErrorMsg;

    public abstract void onResponse(T data, boolean isCache);

    public abstract void onError(RequestError error);

    /**
     * data 转换的类型
     */
    protected Type getType() {
        return Object.class;
    }

    public void enqueue(final UrlFactory urlInfo, final Object request) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ConcurrentTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BaseServerResponse response;
                try {
                    response = RequestLoaderFactory.post(urlInfo, request);
                } catch (Exception e) {
                    response = null;
                }
                final BaseServerResponse result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        });
    }

    void onResult(BaseServerResponse response) {
        if (response == null) {
            onError(RequestError.networkError());
        } else if (response.success) {
            T data = JsonUtils.decode(response.data, getType());
            onResponse(data, response.isFromCache);
        } else {
            mErrorMsg = response.msg;
            onError(new RequestError(response.errorCode, response.msg));
        }
    }
}
