/*
 * Builds the protobuf messages describing the user, client app and device for TA events. Field
 * values come from the TaExtraInfoContext singleton and Android Build constants, with numeric
 * strings passed through Utils converters using 0 fallbacks. The device message nests a network
 * message assembled from NetWorkUtils and a carrier lookup. Two further helpers read CPU name and
 * RAM size from /proc files, returning null or 0 when reading or parsing fails.
 */
package com.veltezo.tatracker.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.veltezo.tatracker.config.TaExtraInfoContext;
import com.veltezo.tatracker.model.protobuf.ClientInfo;
import com.veltezo.tatracker.model.protobuf.DeviceProfile;
import com.veltezo.tatracker.model.protobuf.NetWorkInfo;
import com.veltezo.tatracker.model.protobuf.TrackerUserInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 得到 TaInfo下 不需要变动的数据 (静态数据)
 */
public class TaInfoUtils {
    /**
     * 用户相关的信息
     *
     * @return
     */
    public static TrackerUserInfo getUserInfo() {
        // Each call reads the context afresh, so the message reflects the current session, city
        // and location values.
        return new TrackerUserInfo.Builder()
                .sessionId(TaExtraInfoContext.get().getSessionId())
                .userId(Utils.getInteger(TaExtraInfoContext.get().getUserId(),0))
                .bookCity(Utils.getInteger(TaExtraInfoContext.get().getDefaultStartCityCode(),0))
                .locationCity(Utils.getInteger(TaExtraInfoContext.get().getCurrentCityCode(),0))
                .lat(String.valueOf(TaExtraInfoContext.get().getLat()))
                .lng(String.valueOf(TaExtraInfoContext.get().getLng()))
                .build();
    }

    public static ClientInfo getClientInfo(final Context context) {
        // Returns null for a null context or when the package's own info can't be found, so
        // callers must handle null.
        ClientInfo result = null;
        if(context != null) {
            try{
                result = new ClientInfo.Builder()
                        .clientType(TaExtraInfoContext.get().getClientType())
                        .version(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName)
                        .p(Utils.getLong(TaExtraInfoContext.get().getPartner(), 0L))
                        .build();
            } catch (PackageManager.NameNotFoundException e){
                Utils.log("getClientInfo error");
            }
        }

        return result;
    }

    /**
     * 设备信息
     *
     * @param context
     * @return
     */
    public static DeviceProfile getDeviceInfo(final Context context) {
        // Every call repeats the full network lookup, which can run an external command the first
        // time the MAC falls back to it.
        return new DeviceProfile.Builder()
                .uinqueKey(Utils.getDeviceID(context))
                .os(android.os.Build.VERSION.RELEASE)
                .token(TaExtraInfoContext.get().getToken())
                .model(android.os.Build.MODEL)
                .networkInfo(getNetWorkInfo(context))
                .idfa(TaExtraInfoContext.get().getDeviceId())
                .build();
    }

    /**
     * 网络相关的信息
     * @param context
     * @return
     */
    private static NetWorkInfo getNetWorkInfo(final Context context){
        return new NetWorkInfo.Builder()
                .networkType(NetWorkUtils.getNetWorkName(context))
                .ip(NetWorkUtils.getIpAddress(context))
                .mac(NetWorkUtils.getMacAddress(context))
                .carrier(getCarrier(context))
                .build();
    }

    /**
     * 事件中 运营商
     *
     * @param context
     * @return
     */
    private static String getCarrier(final Context context) {
        String carrier = "";
        // Without READ_PHONE_STATE the telephony service is never queried and "" is returned.
        if (Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephonyManager.getSubscriberId();
            //国际移动用户识别码,它是区别移动用户的标志，储存在SIM卡中，可用于区别移动用户的有效信息
            if (imsi != null) {
                // Matches the IMSI's leading five digits against fixed prefixes; a null IMSI or
                // any other prefix leaves "".
                if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                    carrier = "中国移动";
                } else if (imsi.startsWith("46001")) {
                    carrier = "中国联通";
                } else if (imsi.startsWith("46003")) {
                    carrier = "中国电信";
                }
            }
        }
        return carrier;
    }

    /**
     * 从/proc/cpuinfo的第一行读取CPU名称
     *
     * @return
     */
    public static String getCpuName() {
        String cpuName = null;
        String line = null;
        BufferedReader reader = null;
        try {
            // Only the first line is read, so the 8-character buffer just needs to cover that
            // line.
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8);
            line = reader.readLine();
            if (line != null) {
                // Keeps the text after the first colon-plus-whitespace, e.g. "Processor\t: ARMv7
                // rev 1" gives "ARMv7 rev 1"; a line without that pattern throws, is caught, and
                // null is returned.
                cpuName = line.split(":\\s+", 2)[1];
            }
        } catch (Exception ex) {
            Utils.log("getCpuName error " + ex.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Utils.log("getCpuName error IOException");
                }
            }
        }
        return cpuName;
    }

    /**
     * 获取手机的RAM大小
     *
     * @return
     */
    public static int getRamSize() {
        String firstLine = null;
        int result = 0;
        FileReader fReader;
        BufferedReader reader = null;
        try {
            fReader = new FileReader("/proc/meminfo");
            reader = new BufferedReader(fReader, 8);
            firstLine = reader.readLine();
            if (firstLine != null) {
                // Parses the number between the first ':' and the first 'k' of the first line,
                // then divides by 1024, e.g. "MemTotal:  2048000 kB" gives 2048000 / 1024 = 2000.
                result = Integer.parseInt(firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim());
                result /= 1024;
            }
        } catch (Exception ex) {
            Utils.log("getRamSize " + ex.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Utils.log("close file of getRamSize IOException");
                }
            }
        }
        return result;
    }

}
