/*
 * Returns a map of defaults whose only entry, keyed "keyboard_ads", is a default KeyboardAds
 * serialised to JSON with Gson.
 */
package com.norviria.softkeyboard;

import com.google.gson.Gson;
import com.norviria.softkeyboard.model.KeyboardAds;

import java.util.HashMap;
import java.util.Map;

public abstract class DefaultSettings {
    public static Map getDefaults() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyboard_ads",new Gson().toJson(new KeyboardAds()));

        return map;
    }
}
