package com.veltezo.loan.library.addresswheel.utils;

import com.veltezo.loan.library.common.utils.JsonUtils;

public class JsonUtil {
    public static <T> T parseJson(String json, Class<T> classOfT) {
        return JsonUtils.decode(json, classOfT);
    }
}
