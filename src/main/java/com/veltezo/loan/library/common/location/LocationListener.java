/*
 * Callback that receives the outcome of one location request.
 */
package com.veltezo.loan.library.common.location;

/**
 * 定位完成回调，订阅定位请求通过此接口反馈结果
 */
public interface LocationListener {
    void onLocationFinished(boolean isSuccess, LocationModel locationModel);
}
