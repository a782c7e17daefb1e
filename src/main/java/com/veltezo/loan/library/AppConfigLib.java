/*
 * Process-wide static configuration: the app context, a debug flag, screen metrics, location
 * fields, the token, the user id and a few other values. Location, token, user id and p-value
 * getters work as lazy caches: a null or empty field is filled from preferences under a fixed key,
 * and each setter writes both the field and preferences. init must run before any
 * preference-backed call, because each such call passes sContext. Screen metrics, the fingerprint
 * and the display and tracker flags live only in memory and start from their defaults in a new
 * process.
 */
package com.veltezo.loan.library;

import android.content.Context;
import android.text.TextUtils;

import com.veltezo.app.common.secure.TripleDES;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;

public class AppConfigLib {
    public static final String APP_NAME = "ConsumerCredit";
    /**
     * Null until init is called; every SharedPrefUtils call in this class passes it.
     */
    private static Context sContext;
    private static boolean sIsDebug;
    public static String sLocationAddress;
    public static String sLocationCity;
    public static String sLocationCityCode;
    public static String sLocationCityCodeUserSelected;
    public static String sLocationCityUserSelected;
    public static String sLocationDistrict;
    public static String sLocationProvince;
    public static String sToken;
    public static String sUserId;
    private static String sFingerPrint;
    public static String sPVaule;
    public static double sLat;
    public static double sLatTest;
    public static double sLng;
    public static double sLngTest;
    public static boolean sIsLocatedSuccess;
    private static int sScreenHeight;
    private static int sScreenWidth;
    private static int sStatusBarHeight;
    private static float sScreenSize;
    private static boolean sTaIsShow;
    public static boolean sTrackerEnabled;

    static {
        // Default values for the in-memory flags: debug mode on, no successful location yet, and
        // the display and tracker flags on.
        AppConfigLib.sIsDebug = true;
        AppConfigLib.sIsLocatedSuccess = false;
        AppConfigLib.sLatTest = -1;
        AppConfigLib.sLngTest = -1;
        AppConfigLib.sTaIsShow = true;
        AppConfigLib.sTrackerEnabled = true;
    }

    public AppConfigLib() {
        super();
    }

    /**
     * Stores the given context as is and does nothing else; later preference reads and writes use
     * it.
     */
    public static void init(Context context) {
        AppConfigLib.sContext = context;
    }

    public static Context getContext() {
        return AppConfigLib.sContext;
    }

    public static boolean isDebugMode() {
        return AppConfigLib.sIsDebug;
    }

    /**
     * Returns its own argument, so a caller can set the mode and use the value in one expression.
     */
    public static boolean setIsDebugMode(boolean isDebug) {
        AppConfigLib.sIsDebug = isDebug;
        return isDebug;
    }

    public static int getScreenWidth() {
        return AppConfigLib.sScreenWidth;
    }

    public static int getScreenHeight() {
        return AppConfigLib.sScreenHeight;
    }

    public static void setStatusBarHeight(int statusBarHeight) {
        AppConfigLib.sStatusBarHeight = statusBarHeight;
    }

    public static int getStatusBarHeight() {
        return AppConfigLib.sStatusBarHeight;
    }

    public static float getScreenSize() {
        return AppConfigLib.sScreenSize;
    }

    public static void setScreenHeight(int screenHeight) {
        AppConfigLib.sScreenHeight = screenHeight;
    }

    public static void setScreenWidth(int screenWidth) {
        AppConfigLib.sScreenWidth = screenWidth;
    }

    public static void setScreenSize(float screenSize) {
        AppConfigLib.sScreenSize = screenSize;
    }

    public static String getLocationAddress() {
        // The preference is read only while the cached field is null or empty. For example, the
        // first call reads "location_address" and later calls return the cached string, but if the
        // stored value is empty too, every call reads preferences again.
        if (TextUtils.isEmpty(AppConfigLib.sLocationAddress)) {
            AppConfigLib.sLocationAddress = SharedPrefUtils.getString("location_address", AppConfigLib
                    .sContext);
        }

        return AppConfigLib.sLocationAddress;
    }

    public static void setLocationAddress(String locationAddress) {
        // Write-through: the field and the preference change together, so a later getter returns
        // this value without a read. An empty value is persisted too and makes the next get read
        // preferences again.
        AppConfigLib.sLocationAddress = locationAddress;
        SharedPrefUtils.putString("location_address", AppConfigLib.sLocationAddress, AppConfigLib.sContext);
    }

    public static String getLocationProvince() {
        if (TextUtils.isEmpty(AppConfigLib.sLocationProvince)) {
            AppConfigLib.sLocationProvince = SharedPrefUtils.getString("location_province", AppConfigLib
                    .sContext);
        }

        return AppConfigLib.sLocationProvince;
    }

    public static void setLocationProvince(String locationProvince) {
        AppConfigLib.sLocationProvince = locationProvince;
        SharedPrefUtils.putString("location_province", AppConfigLib.sLocationProvince, AppConfigLib
                .sContext);
    }

    public static String getLocationDistrict() {
        if (TextUtils.isEmpty(AppConfigLib.sLocationDistrict)) {
            AppConfigLib.sLocationDistrict = SharedPrefUtils.getString("location_district", AppConfigLib
                    .sContext);
        }

        return AppConfigLib.sLocationDistrict;
    }

    public static void setLocationDistrict(String locationDistrict) {
        AppConfigLib.sLocationDistrict = locationDistrict;
        SharedPrefUtils.putString("location_district", AppConfigLib.sLocationDistrict, AppConfigLib.sContext);
    }

    /**
     * Not cached: each call reads preferences and returns 0 when nothing is stored.
     */
    public static int getCurrentCityIsAbroad() {
        return SharedPrefUtils.getInt("property_current_city_isabroad", 0, AppConfigLib.sContext);
    }

    /**
     * The only synchronized method here; it locks on the class while the other setters do not lock
     * at all.
     */
    public static synchronized void setCurrentCityIsAbroad(int isAbroad) {
        SharedPrefUtils.putInt("property_current_city_isabroad", isAbroad, AppConfigLib.sContext);
    }

    public static String getLocationCity() {
        if (TextUtils.isEmpty(AppConfigLib.sLocationCity)) {
            AppConfigLib.sLocationCity = SharedPrefUtils.getString("location_city", AppConfigLib.sContext);
        }

        return AppConfigLib.sLocationCity;
    }

    public static void setLocationCity(String locationCity) {
        AppConfigLib.sLocationCity = locationCity;
        SharedPrefUtils.putString("location_city", AppConfigLib.sLocationCity, AppConfigLib.sContext);
    }

    public static String getLocationCityCode() {
        if (TextUtils.isEmpty(AppConfigLib.sLocationCityCode)) {
            AppConfigLib.sLocationCityCode = SharedPrefUtils.getString("location_city_code", AppConfigLib
                    .sContext);
        }

        return AppConfigLib.sLocationCityCode;
    }

    public static void setLocationCityCode(String locationCityCode) {
        AppConfigLib.sLocationCityCode = locationCityCode;
        SharedPrefUtils.putString("location_city_code", AppConfigLib.sLocationCityCode, AppConfigLib.sContext);
    }

    // the token is kept encrypted in memory and in preferences
    public static void setToken(String token) {
        // The field holds the encrypted form, so the emptiness check in getToken looks at
        // ciphertext, and the preference under "token" matches the field.
        String encryptedToken = TripleDES.encrypt(token);
        AppConfigLib.sToken = encryptedToken;
        SharedPrefUtils.putString("token", encryptedToken, AppConfigLib.sContext);
    }

    public static String getToken() {
        if (TextUtils.isEmpty(AppConfigLib.sToken)) {
            AppConfigLib.sToken = SharedPrefUtils.getString("token", AppConfigLib.sContext);
        }

        // Decrypts on each call; only the encrypted form is ever cached in the field.
        return TripleDES.decrypt(AppConfigLib.sToken);
    }

    public static void setUserID(String userId) {
        // Same scheme as the token: it is encrypted before caching and stored under "key_user_id",
        // and getUserID decrypts on each read.
        String encryptedUserId = TripleDES.encrypt(userId);
        AppConfigLib.sUserId = encryptedUserId;
        SharedPrefUtils.putString("key_user_id", encryptedUserId, AppConfigLib.sContext);
    }

    public static String getUserID() {
        if (TextUtils.isEmpty(AppConfigLib.sUserId)) {
            AppConfigLib.sUserId = SharedPrefUtils.getString("key_user_id", AppConfigLib.sContext);
        }

        return TripleDES.decrypt(AppConfigLib.sUserId);
    }

    public static void setPValue(String pValue) {
        // Unlike the token and the user id, this value is cached and stored as given, under
        // "p_value".
        AppConfigLib.sPVaule = pValue;
        SharedPrefUtils.putString("p_value", AppConfigLib.sPVaule, AppConfigLib.sContext);
    }

    public static void setFingerPrint(String fingerPrint) {
        // Memory only: not written to preferences, so it is null in a new process until set again.
        AppConfigLib.sFingerPrint = fingerPrint;
    }

    public static String getFingerPrint() {
        return AppConfigLib.sFingerPrint;
    }

    public static String getPValue() {
        if (TextUtils.isEmpty(AppConfigLib.sPVaule)) {
            AppConfigLib.sPVaule = SharedPrefUtils.getString("p_value", AppConfigLib.sContext);
        }

        return AppConfigLib.sPVaule;
    }

    public static boolean getTaIsShow() {
        return AppConfigLib.sTaIsShow;
    }

    /**
     * This flag and the tracker flag below are held only in memory, with no preference backing.
     */
    public static void setsTaIsShow(boolean taIsShow) {
        AppConfigLib.sTaIsShow = taIsShow;
    }

    public static boolean getTrackerEnabled() {
        return AppConfigLib.sTrackerEnabled;
    }

    public static void setsTrackerEnabled(boolean trackerEnabled) {
        AppConfigLib.sTrackerEnabled = trackerEnabled;
    }
}
