/*
 * Reorders LinkedHashMap entries, either in place or into a new map.
 */
package app.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class MapUtils {
    public static void putFirst(LinkedHashMap linkedHashMap, Pair pair) throws CloneNotSupportedException {
        // A copy is taken so the map can be cleared and refilled with the pair first; if the key
        // already existed, putAll restores its old value while the key stays in front.
        LinkedHashMap copy = (LinkedHashMap) linkedHashMap.clone();
        linkedHashMap.clear();
        linkedHashMap.put(pair.first, pair.second);
        linkedHashMap.putAll(copy);
    }

    public static LinkedHashMap reversed(LinkedHashMap linkedHashMap) {
        LinkedHashMap result = new LinkedHashMap();
        // Reversing the keys makes the new map iterate in reverse insertion order.
        List keys = new ArrayList(linkedHashMap.keySet());
        Collections.reverse(keys);
        for (Object key : keys) {
            result.put(key, linkedHashMap.get(key));
        }
        return result;
    }
}
