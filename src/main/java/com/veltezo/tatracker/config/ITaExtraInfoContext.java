package com.veltezo.tatracker.config;

/**
 * 埋点额外业务信息
 */
public interface ITaExtraInfoContext {
    String getSessionActiveTimes();

    String getPartner();

    String getToken();

    int getClientType();

    String getLng();

    String getLat();

    String getSessionId();

    String getUserId();

    String getDefaultStartCityCode();

    String getDefaultStartCityName();

    String getCurrentCityCode();

    String getDeviceId();

    String getFingerPrint();

    String getConvertUrl(String url);
}
