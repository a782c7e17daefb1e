/*
 * Wraps one shared Gson instance, built with the JsonTypeAdapter factory, that converts between
 * JSON text and Java objects.
 */
package com.veltezo.loan.library.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veltezo.loan.library.net.json.JsonTypeAdapter;

import java.lang.reflect.Type;

/**
 * 使用Gson解析json数据
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new JsonTypeAdapter()).create();

    public static <T> T decode(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T decode(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    /**
     * Converts an already-parsed object, such as a Map, into typeOfT by writing it to JSON and
     * parsing that JSON back.
     */
    public static <T> T decode(Object json, Type typeOfT) {
        String jsonStr = GSON.toJson(json);
        return GSON.fromJson(jsonStr, typeOfT);
    }

    public static String encode(Object info) {
        return GSON.toJson(info);
    }
}
