package cn.com.dorrario.android.obj;

/**
 * 设备指纹应答: 设备号, 有效时长(毫秒), 追踪号
 */
public class FingerprintResponse {
    private final String deviceId;

    private final long expTime;

    private final String traceId;

    public FingerprintResponse(String deviceId, long expTime, String traceId) {
        this.deviceId = deviceId;
        this.expTime = expTime;
        this.traceId = traceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getExpTime() {
        return expTime;
    }

    public String getTraceId() {
        return traceId;
    }
}
