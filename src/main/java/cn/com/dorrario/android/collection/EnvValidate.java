/*
 * Probes the device for emulator signs, root signs and one fixed package. The results come back as
 * digit strings, booleans or a "true"/"false" string. Each private check reads Build fields,
 * file-system paths, telephony or the package manager on its own, and shares no state except the
 * stored context. getEmulatorCode and isEmulatorEnvironment combine the same six emulator checks,
 * and getRootCode and isRootedDevice the same two root checks. Exceptions inside those four
 * methods collapse to all-zero codes or false.
 */
package cn.com.dorrario.android.collection;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.com.dorrario.android.utilities.Logger;

import java.io.File;
import java.util.List;

public class EnvValidate {
    private static final int VALIDATION_LEVEL = 101;
    private Context context;
    private static final int VALIDATION_CODE = 898;
    /**
     * Package name that getAppRiskState looks for in three ways: running tasks, a direct lookup
     * and the installed list.
     */
    private static final String TARGET_PACKAGE = "com.cyjh.mobileanjian";

    /**
     * Compared case-insensitively against the device's line-1 number; any match counts as an
     * emulator sign.
     */
    private String[] emulatorPhoneNumbers = {
            "15555215554",
            "15555215556",
            "15555215558",
            "15555215560",
            "15555215562",
            "15555215564",
            "15555215566",
            "15555215568",
            "15555215570",
            "15555215572",
            "15555215574",
            "15555215576",
            "15555215578",
            "15555215580",
            "15555215582",
            "15555215584"};

    /**
     * If any one of these paths exists, hasQemuFiles returns true.
     */
    private String[] qemuFiles = {
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
            "/system/bin/qemu-props"};

    public EnvValidate(Context context) {
        this.context = context;
    }

    /**
     * A lookup exception, such as the package not being found, counts as absent, so this returns
     * true only when package info comes back.
     */
    private boolean hasTargetPackage(Context context) {
        PackageInfo packageInfo = null;
        boolean flag = false;
        try {
            packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(
                            TARGET_PACKAGE,
                            0);
        } catch (Exception e) {
            packageInfo = null;
            flag = false;
        }

        if (packageInfo == null) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Walks the whole installed list with a case-insensitive name match. It is not wrapped in try,
     * so its exceptions reach getAppRiskState's caller. An empty list gives false.
     */
    private boolean hasTargetInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();

        List<PackageInfo> packageInfo = packageManager
                .getInstalledPackages(0);

        boolean flag = false;
        for (int i = 0; i < packageInfo.size(); i++) {
            String pak = packageInfo.get(i).packageName;
            if (pak.equalsIgnoreCase(TARGET_PACKAGE)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Inspects up to 100 running tasks and matches the package as either the top or the base
     * activity. Any exception, including a null activity or a refused service call, gives false.
     */
    private boolean isTargetAppRunning(Context context) {
        boolean flag = false;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am
                    .getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                if (runningTaskInfo.topActivity.getPackageName()
                        .equals(TARGET_PACKAGE)
                        || runningTaskInfo.baseActivity.getPackageName()
                        .equals(TARGET_PACKAGE)) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * True only when the model string is exactly one of the two given values.
     */
    private boolean isBuildModelEmulator(Context context) {
        boolean flag;
        try {
            if (Build.MODEL.equals("sdk")
                    || Build.MODEL.equals("google_sdk"))
                flag = true;
            else
                flag = false;
        } catch (Exception e) {
            flag = false;
            Logger.warn("Build model check failed");
        }
        return flag;
    }

    /**
     * A SecurityException while reading the number counts as no number. A null number never
     * matches, because equalsIgnoreCase(null) is false. Other exceptions reach the public callers,
     * which catch them.
     */
    private boolean hasEmulatorPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String phoneNumber;
        try {
            phoneNumber = tm.getLine1Number();
        } catch (SecurityException e) {
            phoneNumber = null;
        }
        boolean flag;
        for (String number : emulatorPhoneNumbers) {
            if (number.equalsIgnoreCase(phoneNumber)) {
                flag = true;
                return flag;
            }
        }
        flag = false;
        return flag;
    }

    private boolean hasSuBinary() {
        return (new File("/system/bin/su")).exists() || (new File("/system/xbin/su")).exists();
    }

    private boolean hasSuperuserApk() {
        return (new File("/system/app/Superuser.apk")).exists();
    }

    private boolean hasQemuPipe() {
        return (new File("/dev/qemu_pipe")).exists();
    }

    /**
     * The first five matches compare constants first, so null fields there just fail to match. The
     * last three lowercase board, product and device, which makes them case-insensitive; a null
     * field there throws to the caller's catch.
     */
    private boolean hasEmulatorBuildProps() {
        String board = Build.BOARD;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        return "generic".equals(brand) || "generic".equals(device)
                || "sdk".equals(model) || "sdk".equals(product)
                || "goldfish".equals(hardware) || board.toLowerCase().equals("nox")
                || product.toLowerCase().equals("nox")
                || device.toLowerCase().equals("nox");
    }

    private boolean isEmulator1() {
        return false;
    }

    private boolean hasQemuFiles() {
        boolean flag = false;
        for (int i = 0; i < qemuFiles.length; i++) {
            String pipe = qemuFiles[i];
            if ((new File(pipe)).exists()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Substring test, so ABI strings such as x86_64 also count.
     */
    private boolean hasX86Abi() {
        return Build.CPU_ABI.contains("x86") || Build.CPU_ABI.contains("i386");
    }

    /**
     * One digit per emulator check, in a fixed order; "000000" if a check fails.
     */
    public String getEmulatorCode() {
        // Digits in order: build model, qemu pipe, phone number, build props, qemu files, x86 ABI.
        // For example, an x86 device with a generic brand gives 000101.
        String resultStr = "000000";

        try {
            // The code is built in a local and copied out only after all six checks finish, so an
            // exception midway returns the default instead of a partial code.
            String code = "";

            if (isBuildModelEmulator(context))
                code += "1";
            else
                code += "0";

            if (hasQemuPipe())
                code += "1";
            else
                code += "0";

            if (hasEmulatorPhoneNumber(context))
                code += "1";
            else
                code += "0";

            if (hasEmulatorBuildProps())
                code += "1";
            else
                code += "0";

            if (hasQemuFiles())
                code += "1";
            else
                code += "0";

            if (hasX86Abi())
                code += "1";
            else
                code += "0";

            resultStr = code;
        } catch (Exception e) {
            Logger.error("EnvValidate Machine Number1");
        }

        return resultStr;
    }

    /**
     * One digit per root check, in a fixed order; "00" if a check fails.
     */
    public String getRootCode() {
        // First digit is the su binary, second the Superuser APK. A device with only su present
        // gives 10.
        String resultStr = "00";

        try {
            String code = "";

            if (hasSuBinary())
                code += "1";
            else
                code += "0";

            if (hasSuperuserApk())
                code += "1";
            else
                code += "0";

            resultStr = code;
        } catch (Exception e) {
            Logger.error("EnvValidate Machine Number2");
        }

        return resultStr;
    }

    /**
     * Runs the same checks as getEmulatorCode but stops at the first true one, so later checks may
     * not run. An exception in any check that does run gives false.
     */
    public boolean isEmulatorEnvironment() {
        boolean flag;
        try {
            if (isBuildModelEmulator(context) || (hasQemuPipe())
                    || (hasEmulatorPhoneNumber(context)) || (hasEmulatorBuildProps())
                    || (hasQemuFiles())
                    || (hasX86Abi())) {
                flag = true;
            } else
                flag = false;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public boolean isRootedDevice() {
        boolean flag;
        try {
            if (hasSuBinary() || hasSuperuserApk()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Tries running tasks, then the direct lookup, then the installed list, stopping at the first
     * match. Returns the string "true" or "false" rather than a boolean.
     */
    public String getAppRiskState() {
        String result = "false";

        if (this.isTargetAppRunning(context) || this.hasTargetPackage(context) || this.hasTargetInstalled(context))
            result = "true";

        return result;
    }
}
