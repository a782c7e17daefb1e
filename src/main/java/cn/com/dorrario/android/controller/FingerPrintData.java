package cn.com.dorrario.android.controller;

/**
 * 当前设备指纹
 */
public final class FingerPrintData {
    private static final FingerPrintData INSTANCE = new FingerPrintData();

    private String fingerPrint;

    private String traceId;

    public static FingerPrintData getInstance() {
        return INSTANCE;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
