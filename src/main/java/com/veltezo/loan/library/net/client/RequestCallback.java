package com.veltezo.loan.library.net.client;

import com.veltezo.loan.library.net.error.RequestError;

/**
 * 请求回调(主线程); 子类的泛型参数 T 即 data 转换的类型(NetWorkUtils.getObjectType 读取), onSuccess 收到 T 类型的对象
 */
public abstract class RequestCallback<T> {

    /**
     * @param isCache 数据来自缓存
     */
    public abstract void onSuccess(Object data, boolean isCache);

    public abstract void onError(RequestError error);
}
