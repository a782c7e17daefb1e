/*
 * Supplies the tracker with context values that are read fresh on each call. Token, user id, city
 * code, fingerprint and coordinates come from AppConfigLib, and the device id comes from
 * CommonUtils. Every other String getter returns null and client type returns 0.
 */
package com.veltezo.loan;

import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.tatracker.config.ITaExtraInfoContext;

class TaExtraInfoProvider implements ITaExtraInfoContext {

    final TNApplication app;

    TaExtraInfoProvider(TNApplication app) {
        this.app = app;
    }

    @Override
    public String getSessionActiveTimes() {
        return null;
    }

    @Override
    public String getPartner() {
        return null;
    }

    @Override
    public String getToken() {
        return AppConfigLib.getToken();
    }

    @Override
    public int getClientType() {
        return 0;
    }

    @Override
    public String getLng() {
        // String.valueOf renders the static field at call time, so the tracker sees the latest
        // stored coordinate.
        return String.valueOf(AppConfigLib.sLng);
    }

    @Override
    public String getLat() {
        return String.valueOf(AppConfigLib.sLat);
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getUserId() {
        return AppConfigLib.getUserID();
    }

    @Override
    public String getDefaultStartCityCode() {
        return null;
    }

    @Override
    public String getDefaultStartCityName() {
        return null;
    }

    @Override
    public String getCurrentCityCode() {
        return AppConfigLib.getLocationCityCode();
    }

    @Override
    public String getDeviceId() {
        // The device id is looked up again on each call through the Context stored in the config.
        return CommonUtils.getDeviceID(AppConfigLib.getContext());
    }

    @Override
    public String getFingerPrint() {
        return AppConfigLib.getFingerPrint();
    }

    @Override
    public String getConvertUrl(String url) {
        return null;
    }

}
