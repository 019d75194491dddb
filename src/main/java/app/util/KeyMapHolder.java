/*
 * Holds the one mutable SparseIntArray that KeyCodeMapping fills and returns.
 */
package app.util;

import android.util.SparseIntArray;

public interface KeyMapHolder {
    SparseIntArray KEY_MAP = new SparseIntArray();
}
