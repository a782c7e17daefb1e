/*
 * Contract for a location source: a caller registers one listener, optionally dropped after the
 * first result, then calls locate with a type to start a request.
 */
package com.veltezo.loan.library.common.location;

public interface LocationManager {
    /**
     * 注册地理位置监听器
     */
    void register(LocationListener listener);

    /**
     * 注册地理位置监听器
     *
     * @param autoUnregisterAfterLocation 定位完后自动取消该注册
     */
    void register(LocationListener listener, boolean autoUnregisterAfterLocation);

    /**
     * 取消注册地理位置监听器
     */
    void unregister();

    /**
     * 按指定定位方式开始定位
     */
    void locate(LocationType locationType);
}
