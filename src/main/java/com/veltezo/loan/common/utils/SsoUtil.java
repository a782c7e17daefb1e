package com.veltezo.loan.common.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.veltezo.app.common.secure.TripleDES;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.AppInfoUtils;
import com.veltezo.loan.library.common.utils.CommonUtils;

/**
 * SSO单点登录工具类
 */
public class SsoUtil {

    private static String mDomain;

    /**
     * 将cookie注入至WebView
     */
    @SuppressWarnings("deprecation")
    public static void injectCookieToWebView() {

        String domain = H5UrlConfig.getDomain();
        if (UserSession.isDebugMode() && !TextUtils.isEmpty(mDomain)) {
            domain = mDomain;
        }
        CookieSyncManager.createInstance(TNApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String cookieString = String.format("%s=%s", "appVersion", AppInfoUtils.getCurrentVersionName()) + "; domain="
                + domain;
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "app_imei", CommonUtils.getDeviceID(TNApplication.getInstance()))
                + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "token", TripleDES.encrypt(UserSession.getToken())) + "; domain="
                + domain;
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "phoneNumber", TripleDES.encrypt(UserSession.getUserPhone()))
                + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "merchantToken", UserSession.getToken()) + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "clientType", String.valueOf(20) + "; domain=" + domain);
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "deviceType", String.valueOf(2)) + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        cookieString = String.format("%s=%s", "fingerPrint", AppConfigLib.getFingerPrint()) + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        // 格式: locationCity + "," + locationCityCode + "," + longitude + "," + latitude 格式Base64加密
        cookieString = String.format(
                "%s=%s",
                "location",
                Base64.encodeToString((AppConfigLib.getLocationCity() + "," + AppConfigLib.getLocationCityCode()
                        + "," + AppConfigLib.sLng + "," + AppConfigLib.sLat).getBytes(),
                        Base64.NO_WRAP))
                + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        // 格式： 若有用户选中城市，userSelectCity + "," + userSelectCityCode，若无，则locationCity ＋ "," ＋
        // locationCityCode 格式Base64加密
        cookieString = String.format(
                "%s=%s",
                "cityCode",
                Base64.encodeToString(((!TextUtils.isEmpty(AppConfigLib.sLocationCityUserSelected) ? AppConfigLib
                        .sLocationCityUserSelected + "," + AppConfigLib.sLocationCityCodeUserSelected : AppConfigLib
                        .getLocationCity() + "," + AppConfigLib.getLocationCityCode())).getBytes(), Base64.NO_WRAP))
                + "; domain=" + domain;
        cookieManager.setCookie(domain, cookieString);

        CookieSyncManager.getInstance().sync();
    }

    /**
     * 设置Cookie的域名，仅在调试模式下生效
     * 
     * @param domain
     */
    public static void setDomain(String domain) {
        if (!TextUtils.isEmpty(domain)) {
            mDomain = domain;
        }
    }
}
