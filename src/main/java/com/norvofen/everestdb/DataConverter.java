/*
 * Converts between model objects and plain maps by passing them through a Gson JSON tree, with one
 * shared Gson instance for every call.
 */
package com.norvofen.everestdb;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts model objects to plain maps for writing, and maps read back to model objects.
 */
class DataConverter {
    private static final Gson GSON = new Gson();

    /**
     * Maps and objects become a HashMap of their fields; other values are returned as they are.
     */
    static Object normalize(Object value) {
        if (value instanceof Map) {
            // The HashMap copy is shallow, so nested maps and lists stay shared with the caller's
            // map.
            return new HashMap<>((Map) value);
        }
        JsonElement tree = GSON.toJsonTree(value);
        // Example: an object with an int field a = 1 becomes a HashMap {a=1.0}, as Gson reads
        // untyped numbers as Double; a string or number gives a JSON primitive and is returned
        // unchanged.
        return tree.isJsonObject() ? GSON.fromJson(tree, HashMap.class) : value;
    }

    static Object toObject(Map data, Class clazz) {
        return GSON.fromJson(GSON.toJsonTree(data), clazz);
    }
}
