/*
 * Builds a request signature. sign filters the parameters, signQuery sorts them by name into a
 * key=value query string, and Md5Util hashes that string with the secret appended, giving
 * lowercase hex.
 */
package com.veltezo.loan.library.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    /**
     * 获取Query Sign（签名字符串）
     *
     * @param params 原始的参数
     * @param secret 签名的密钥
     * @return 签名之后的字符串
     */
    public static String sign(Map<String, String> params, String secret) {
        Map<String, String> result = filterParams(params);
        String s = "";
        try {
            // Falls back to the empty string only if signing throws; if Md5Util fails internally
            // it returns null, which passes through unchanged.
            s = signQuery(result, secret);
        } catch (Exception e) {
            LogUtils.e("sdk--SecurityUtils->genSignMsg", e.toString());
        }
        return s;
    }

    /**
     * 过滤不需要签名的列外字段
     *
     * @param params 原始的参数
     */
    public static Map<String, String> filterParams(Map<String, String> params) {
        // Always returns a new map rather than the input, and an empty one for null or empty
        // input.
        Map<String, String> result = new HashMap<>();
        if ((params == null) || (params.size() <= 0)) {
            return result;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Skips empty or null values, the literal text "null", and the sign and sign_type keys
            // in any letter case; for example {a=1, Sign=x, b=null, c=} keeps only a=1.
            if ((TextUtils.isEmpty(value)) || (key.equalsIgnoreCase("sign")) || (key.equalsIgnoreCase("sign_type")) || (value.equals("null")))
                continue;
            result.put(key, value);
        }
        return result;
    }

    /**
     * 计算sign
     *
     * @param params 原始的参数
     * @param secret 签名的密钥
     * @return 签名之后的字符串
     */
    public static String signQuery(Map<String, String> params, String secret) {
        String queries = buildQueryString(params);
        return Md5Util.md5(queries, secret);
    }

    /**
     * 拼接查询的query
     *
     * @param params 要拼接的参数
     * @return 拼接的query
     */
    public static String buildQueryString(Map<String, String> params) {
        List<String> paramNames = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive, so uppercase names sort before lowercase ones.
        // Pairs are joined without URL encoding, so {b=2, a=1} becomes "a=1&b=2".
        Collections.sort(paramNames);

        StringBuilder queryStringBuilder = new StringBuilder(64);
        for (int i = 0; i < paramNames.size(); i++) {
            String paramName = paramNames.get(i);
            String paramValue = params.get(paramName);
            if (i != 0) {
                queryStringBuilder.append("&");
            }
            queryStringBuilder.append(paramName).append("=").append(paramValue);
        }
        return queryStringBuilder.toString();
    }
}
