package cn.com.dorrario.android.obj;

import org.json.JSONObject;

import java.util.Map;

/**
 * 设备特征请求, JSON 为特征表本身
 */
public class FingerprintRequest {
    private final Map features;

    public FingerprintRequest(Map features) {
        this.features = features;
    }

    public static JSONObject toJson(FingerprintRequest request) {
        return new JSONObject(request.features);
    }
}
