// Stands in for Megvii Face++'s liveness result maps (images by name, strings by name).
package com.megvii.livenesslib.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SerializableHashMap implements Serializable {

    private final HashMap<String, byte[]> map = new HashMap<>();
    private final HashMap<String, String> stringMap = new HashMap<>();

    public Map<String, byte[]> getMap() {
        return map;
    }

    public Map<String, String> getStringMap() {
        return stringMap;
    }
}
