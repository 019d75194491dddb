/*
 * Converts between a JSON string and a Map using Gson, with null-tolerant behaviour in both
 * directions.
 */
package com.norvofen.everestdb.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class JsonMapConverter {
    /**
     * The token is built once and asks Gson for a String-keyed map with untyped values; numbers
     * therefore come back as Double, so {"a":1} yields a=1.0.
     */
    static Type mapType = new TypeToken<Map<String, Object>>() {
    }.getType();

    public static Map fromJson2(String json) {
        if (json != null) {
            Gson gson = new Gson();
            Map properties = gson.fromJson(json, mapType);
            // Gson can return null, for example for the JSON literal null, so an empty HashMap is
            // returned instead and callers always receive a map.
            if (properties == null) {
                return new HashMap();
            }
            return properties;
        }
        return new HashMap();
    }

    public static String toJson2(Map<String, Object> map) {
        if (map != null) {
            return new Gson().toJson(map);
        }
        // A null map gives a null string.
        return null;
    }
}
