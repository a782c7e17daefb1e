/*
 * Static facade over login state and user data. Ids, token, channel, debug flag and status bar
 * height are delegated to AppConfigLib. Login flags, alias, username, phone and other keys go to
 * shared preferences through TNApplication.getInstance, so they rely on the instance set in
 * TNApplication.onCreate. Username and phone pass through TripleDES on write and on read. logout
 * clears the flags, token and user id but leaves the stored names and phone.
 */
package com.veltezo.loan;

import com.veltezo.app.common.secure.TripleDES;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;

public class UserSession {

    public static void setUserId(String userId) {
        AppConfigLib.setUserID(userId);
    }

    public static String getUserId() {
        return AppConfigLib.getUserID();
    }

    /**
     * The channel is stored as AppConfigLib's P value, and TNApplication passes either the
     * manifest channel or "default".
     */
    public static void setChannel(String channel) {
        AppConfigLib.setPValue(channel);
    }

    public static void setStatusBarHeight(int height) {
        AppConfigLib.setStatusBarHeight(height);
    }

    public static void saveUsername(String username) {
        // The value is stored as the output of TripleDES.encrypt, so readers must use getUsername,
        // not getString, to get plain text.
        SharedPrefUtils.putString("username", TripleDES.encrypt(username), TNApplication.getInstance());
    }

    public static String getUsername() {
        // Decrypts whatever is stored under the key, so the stored value must have come from
        // saveUsername.
        return TripleDES.decrypt(SharedPrefUtils.getString("username", TNApplication.getInstance()));
    }

    public static boolean isLoggedIn() {
        // Defaults to false when the key was never written, for example on first launch.
        return SharedPrefUtils.getBoolean("is_login", false, TNApplication.getInstance());
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        SharedPrefUtils.putBoolean("is_login", isLoggedIn, TNApplication.getInstance());
    }

    public static boolean isAuthAllOk() {
        return SharedPrefUtils.getBoolean("auth_all_ok", false, TNApplication.getInstance());
    }

    public static void setAuthAllOk(boolean isAuthAllOk) {
        SharedPrefUtils.putBoolean("auth_all_ok", isAuthAllOk, TNApplication.getInstance());
    }

    public static void setToken(String token) {
        AppConfigLib.setToken(token);
    }

    public static String getToken() {
        return AppConfigLib.getToken();
    }

    public static void setUserAlias(String userAlias) {
        SharedPrefUtils.putString("user_alias", userAlias, TNApplication.getInstance());
    }

    public static String getUserAlias() {
        return SharedPrefUtils.getString("user_alias", TNApplication.getInstance());
    }

    public static boolean isDebugMode() {
        return AppConfigLib.isDebugMode();
    }

    public static void setDebugMode(boolean isDebug) {
        AppConfigLib.setIsDebugMode(isDebug);
    }

    public static void putString(String key, String value) {
        SharedPrefUtils.putString(key, value, TNApplication.getInstance());
    }

    public static String getString(String key) {
        return SharedPrefUtils.getString(key, TNApplication.getInstance());
    }

    public static String getHeadIconUrl() {
        return SharedPrefUtils.getString("head_icon_url", TNApplication.getInstance());
    }

    public static void saveUserPhone(String phoneNo) {
        // Uses the same encrypt-on-write, decrypt-on-read pairing as the username, under
        // user_phone_no.
        SharedPrefUtils.putString("user_phone_no", TripleDES.encrypt(phoneNo), TNApplication.getInstance());
    }

    public static String getUserPhone() {
        return TripleDES.decrypt(SharedPrefUtils.getString("user_phone_no", TNApplication.getInstance()));
    }

    public static void setNewComer(String isNewComer) {
        SharedPrefUtils.putString("new_comer", isNewComer, TNApplication.getInstance());
    }

    public static void logout() {
        // The token and user id are overwritten with empty strings, not removed.
        setLoggedIn(false);
        setToken("");
        setAuthAllOk(false);
        setUserId("");
    }
}
