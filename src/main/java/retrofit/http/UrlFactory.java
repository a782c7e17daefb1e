package retrofit.http;

/**
 * 请求地址: 完整url及是否可缓存
 */
public abstract class UrlFactory {

    public abstract String getUrl();

    public abstract boolean isCache();
}
