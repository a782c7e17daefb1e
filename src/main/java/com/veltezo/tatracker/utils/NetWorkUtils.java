/*
 * Reads the device's network state for tracking. The active connection is classified into a
 * NetState, which is then mapped either to a numeric code or to a display name. IP and MAC lookups
 * try the Wi-Fi manager first, then fall back to scanning network interfaces or running an
 * ifconfig shell command. The command's result is kept in a static field once it is non-null, so
 * later calls reuse it.
 */
package com.veltezo.tatracker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取手机的网络信息
 */
public class NetWorkUtils {

    public static boolean isConnected(final Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return ((info != null) && (info.isConnected()));
    }

    public static NetState networkType(final Context context) {
        NetState ptNetwork = NetState.NET_NO;

        ConnectivityManager connMng = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connMng.getActiveNetworkInfo();
        // A connection still being set up counts here, whereas isConnected requires a completed
        // one.
        if ((activeNetInfo != null) && (activeNetInfo.isConnectedOrConnecting())) {
            switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Subtypes not listed, including newer radio types, fall through to
                    // NET_UNKNOWN.
                    switch (activeNetInfo.getSubtype()) {
                        case 1:// GPRS
                        case 2:// EDGE
                        case 4:// CDMA
                        case 7:// 1xCDMA
                        case 11:// IDEN
                            ptNetwork = NetState.NET_2G;
                            break;
                        case 5:// EVDO rev.0
                        case 6:// EVDO rev.A
                        case 3:// UMTS
                        case 8:// HSDPA
                        case 9:// HSUPA
                        case 10:// HSPA
                        case 12:// EVDO rev.B
                        case 15:// HSPA+
                        case 17:// TD-SCDMA
                        case 14:// HRPD
                            ptNetwork = NetState.NET_3G;
                            break;
                        case 13:// LTE (4G)
                            ptNetwork = NetState.NET_4G;
                            break;
                        default:// UNKNOWN
                            ptNetwork = NetState.NET_UNKNOWN;
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    ptNetwork = NetState.NET_WIFI;
                    break;
                // WiMAX, Ethernet and any other type are reported as unknown rather than no
                // network.
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                default:
                    ptNetwork = NetState.NET_UNKNOWN;
                    break;
            }
        }
        return ptNetwork;
    }

    public static int getNetworkType(Context context){
        // 0 covers a null context, no network and unknown types; 1 is Wi-Fi and 2 to 4 match 2G to
        // 4G.
        int networkType = 0;
        if(context != null){
            switch (NetWorkUtils.networkType(context)) {
                case NET_WIFI:
                    networkType = 1;
                    break;
                case NET_2G:
                    networkType = 2;
                    break;
                case NET_3G:
                    networkType = 3;
                    break;
                case NET_4G:
                    networkType = 4;
                    break;
                default:
                    break;
            }
        }

        return networkType;
    }

    /**
     * Display names for getNetWorkName; inside the switch labels the same identifiers resolve to
     * NetState constants, so these strings only supply the returned value.
     */
    private final static String NET_WIFI = "WIFI";
    private final static String NET_2G = "2G";
    private final static String NET_3G = "3G";
    private final static String NET_4G = "4G";

    public static String getNetWorkName(Context context) {
        // Stays "" for no network or an unknown type.
        String networkType = "";

        switch (NetWorkUtils.networkType(context)) {
            case NET_WIFI:
                networkType = NET_WIFI;
                break;
            case NET_2G:
                networkType = NET_2G;
                break;
            case NET_3G:
                networkType = NET_3G;
                break;
            case NET_4G:
                networkType = NET_4G;
                break;
            case NET_NO:
            case NET_UNKNOWN:
            default:
                break;
        }

        return networkType;
    }

    public static String getIpAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm.isWifiEnabled()) {
                WifiInfo wifiinfo = wm.getConnectionInfo();
                int ip = wifiinfo.getIpAddress();
                String address = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ( ip >> 24 & 0xFF);
                if (ip != 0) {
                    return address;
                }
            }
        } catch (NullPointerException ex) {
            Utils.log("getIpAddress NullPointerException");
        }
        try {
            // Returns the first non-loopback address in enumeration order, of any address family.
            Enumeration<NetworkInterface> enu = NetworkInterface.getNetworkInterfaces();
            while (enu.hasMoreElements()) {
                NetworkInterface ni = enu.nextElement();
                Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Utils.log("getIpAddress SocketException");
        }
        return "";
    }

    private static String mMac = null;

    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm.isWifiEnabled()) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                return wifiInfo.getMacAddress();
            }
        } catch (NullPointerException ex) {
            Utils.log("getMacAddress NullPointerException");
        }
        // A failed command leaves "" rather than null, so that failure is cached and not retried.
        if (null == mMac) {
            mMac = callCmd("busybox ifconfig", "HWaddr");
        }
        if (mMac == null) {
            return "";
        }
        String macSrc;
        // Takes the text after "HWaddr" minus the last character, e.g. "eth0 HWaddr
        // 00:11:22:33:44:55 " gives " 00:11:22:33:44:55" with its leading space kept.
        if (mMac.length() > 0 && mMac.contains("HWaddr")) {
            macSrc = mMac.substring(mMac.indexOf("HWaddr") + 6, mMac.length() - 1);
        } else {
            macSrc = "";
        }
        return macSrc;
    }

    private static String callCmd(String cmd, String filter) {
        String result = "";
        String line;
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);

            // Stops at the first line containing filter; the earlier lines collected into result
            // are discarded, since result becomes the matching line, or null when none matches.
            while ((line = br.readLine()) != null && !line.contains(filter)) {
                result += line;
            }

            result = line;
            br.close();
            proc.destroy();
        } catch (Exception e) {
            Utils.log("callCmd err " + e.getMessage());
        }
        return result;
    }

    /**
     * 用于描述网络状况的枚举类型
     */
    public enum NetState {
        NET_NO, // 网络不可用
        NET_2G, // 2G网络
        NET_3G, // 3G网络
        NET_4G, // 4G网络
        NET_WIFI, // wifi
        NET_UNKNOWN // 未知网络
    }

}
