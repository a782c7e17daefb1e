/*
 * Lazily created singleton that appends tracking records to two log files under the external
 * storage root. The constructor keeps the application context, reads the storage path only when an
 * SD card is reported, and starts a dedicated write thread. recordLog checks that a path exists
 * and that WRITE_EXTERNAL_STORAGE is granted, then posts a SaveLogTask that formats the record and
 * calls writeToFile on that thread, so file I/O stays off the caller's thread.
 */
package com.veltezo.app.ui.common.tautils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;

import com.veltezo.tatracker.utils.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 保存点击事件本地记录
 */
final class TaLogWriter {

    private static TaLogWriter instance;

    private Handler writeHandler;

    private TaLogWriter(Context cont) {
        appContext = cont.getApplicationContext();
        // Without a card sdCardPath stays "", which makes canWriteToSdCard false and turns
        // recordLog into a no-op.
        if (Utils.hasSDCard()) {
            sdCardPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        HandlerThread handlerThread = new HandlerThread("writetainfo");
        handlerThread.start();
        writeHandler = new Handler(handlerThread.getLooper());
    }

    private Context appContext;

    /**
     * The "" initializer runs before the constructor body, so it does not overwrite the path the
     * constructor sets.
     */
    private String sdCardPath = "";

    static String pageLogFileName = "TApage.log";

    static String actionLogFileName = "TAaction.log";

    public static TaLogWriter getInstance(Context cont) {
        if (instance == null) {
            synchronized (TaLogWriter.class) {
                if (instance == null) {
                    instance = new TaLogWriter(cont);
                }
            }
        }
        return instance;
    }

    /**
     * 是否可以向sdcard写
     */
    private boolean canWriteToSdCard() {
        // Both conditions are checked on every record, so revoking the permission stops logging
        // without a restart.
        return !Utils.isNullOrEmpty(sdCardPath)
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 本地保存实时日志，以便直接测试； 包含fu 和 vu ,action日志增加一个ei信息的记录
     */
    public void recordLog(String fromValue, String logType, String visitValue, String extraInfo) {
        if (canWriteToSdCard()) {
            // The argument order is rearranged here: SaveLogTask takes visitValue before logType.
            writeHandler.post(new SaveLogTask(this, fromValue, visitValue, logType, extraInfo));
        }
    }

    /**
     * 保存TA日志到本地
     *
     * @param fileName 要保存到的文件名字
     * @param content log日志
     */
    final void writeToFile(String fileName, String content) {
        BufferedWriter bw = null;

        try {
            File file = new File(sdCardPath, fileName);
            // A missing file is created first; if creation fails the record is silently skipped.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return;
                }
            }

            // Opened in append mode, so records accumulate across calls.
            bw = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file, true)));
            // The line break comes before each record, so the file starts with an empty line.
            bw.append("\r\n");
            bw.write(content);
        } catch (Exception e) {
            Utils.log("save to sdCard " + e.getMessage());
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    Utils.log("close file of save to sdCard IOException");
                }
            }
        }
    }
}
