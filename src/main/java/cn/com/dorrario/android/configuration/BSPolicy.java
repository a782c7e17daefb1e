package cn.com.dorrario.android.configuration;

/**
 * 设备指纹请求的地址和重试策略
 */
public class BSPolicy {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return 10000;
    }

    public int getRetryCount() {
        return 0;
    }

    public float getBackoffMult() {
        return 1f;
    }
}
