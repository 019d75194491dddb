/*
 * Turns numbers, strings and resource ids into display text. Each method first calls
 * AppContextProvider.ensureInitialized, then converts its argument: numbers and strings through
 * String.valueOf, and resource ids through the given Context.
 */
package app.social;

import android.content.Context;

public abstract class Strings {
    public static String toText(Number number) {
        AppContextProvider.ensureInitialized();
        // A null number gives the text "null", not null.
        return String.valueOf(number);
    }

    public static String toTextWithLabel(Number number, String label) {
        AppContextProvider.ensureInitialized();
        return String.valueOf(number);
    }

    public static String toTextWithKey(String value, String key) {
        AppContextProvider.ensureInitialized();
        // String.valueOf also turns a null value into the text "null".
        return String.valueOf(value);
    }

    public static String getResourceString(Context context, int role) {
        AppContextProvider.ensureInitialized();
        return context.getString(role);
    }

    public static String getResourceStringWithKey(Context context, int role, String key) {
        AppContextProvider.ensureInitialized();
        return context.getString(role);
    }

    public static String passThrough(String value) {
        AppContextProvider.ensureInitialized();
        // Unlike toTextWithKey, a null value comes back as null.
        return value;
    }

    public static String passThroughWithKey(String value, String key) {
        AppContextProvider.ensureInitialized();
        return value;
    }
}
