package retrofit.tnobject;

import com.veltezo.loan.library.common.utils.JsonUtils;

public class TnNetUtils {

    /**
     * 请求对象编码为 JSON(请求体, 也用作缓存key)
     */
    public static String encode(Object request) {
        return JsonUtils.encode(request);
    }
}
