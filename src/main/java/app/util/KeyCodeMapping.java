/*
 * Holds a lazily filled table pairing one integer key code with another, kept in the
 * SparseIntArray shared through KeyMapHolder.KEY_MAP. The static block only reads the holder
 * field, which initializes KeyMapHolder when this class loads. getKeyMap fills the table on its
 * first call and returns that same array on every call, so callers share and can alter one
 * instance.
 */
package app.util;

import android.util.SparseIntArray;

public abstract class KeyCodeMapping {
    static {
        SparseIntArray keyMap = KeyMapHolder.KEY_MAP;
    }

    // Fills the shared map from a Devanagari key code to its alternate code on first use.
    public static SparseIntArray getKeyMap() {
        SparseIntArray sparseIntArray = KeyMapHolder.KEY_MAP;
        // A size above zero means the table was filled earlier, so later calls return it without
        // adding entries.
        if (sparseIntArray.size() > 0) {
            return sparseIntArray;
        }
        // Each put maps the first code to the second; a repeated key would replace its earlier
        // value.
        sparseIntArray.put(2387, 39);
        sparseIntArray.put(2409, 2410);
        sparseIntArray.put(2407, 2408);
        sparseIntArray.put(2413, 2414);
        sparseIntArray.put(2411, 2412);
        sparseIntArray.put(2406, 2415);
        sparseIntArray.put(2319, 2320);
        sparseIntArray.put(2384, 2307);
        sparseIntArray.put(2311, 2312);
        sparseIntArray.put(2313, 2314);
        sparseIntArray.put(2327, 2328);
        sparseIntArray.put(2342, 2343);
        sparseIntArray.put(2375, 2376);
        sparseIntArray.put(2348, 2349);
        sparseIntArray.put(2331, 2330);
        sparseIntArray.put(2366, 2310);
        sparseIntArray.put(2344, 2339);
        sparseIntArray.put(2379, 2323);
        sparseIntArray.put(2354, 2355);
        sparseIntArray.put(2350, 2306);
        sparseIntArray.put(2332, 2333);
        sparseIntArray.put(2325, 2326);
        sparseIntArray.put(2361, 2309);
        sparseIntArray.put(2367, 2368);
        sparseIntArray.put(2380, 2324);
        sparseIntArray.put(2357, 2305);
        sparseIntArray.put(2369, 2370);
        sparseIntArray.put(2340, 2341);
        sparseIntArray.put(2360, 2358);
        sparseIntArray.put(2352, 2371);
        sparseIntArray.put(2335, 2336);
        sparseIntArray.put(2346, 2347);
        sparseIntArray.put(2359, 2315);
        sparseIntArray.put(2351, 2334);
        sparseIntArray.put(2337, 2338);
        return sparseIntArray;
    }
}
