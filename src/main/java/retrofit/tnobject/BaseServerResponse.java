package retrofit.tnobject;

import com.google.gson.JsonElement;

/**
 * 服务器返回的统一格式: {"success", "errorCode", "msg", "data"}
 */
public class BaseServerResponse {

    public boolean success;

    public int errorCode;

    public String msg;

    public JsonElement data;

    /** 数据来自本地缓存(仅客户端设置) */
    public boolean isFromCache;
}
