package cn.com.dorrario.android.utilities;

public final class PermissionNames {
    public static final String CONTACTS_PERMISSION = "android.permission.READ_CONTACTS";
    public static final String WIFI_PERMISSION = "android.permission.ACCESS_WIFI_STATE";
    public static final String NETWORK_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";
    public static final String BLUETOOTH_PERMISSION = "android.permission.BLUETOOTH";
    public static final String BLUETOOTH_ADMIN_PERMISSION = "android.permission.BLUETOOTH_ADMIN";
    public static final String PHONE_PERMISSION = "android.permission.READ_PHONE_STATE";
}
