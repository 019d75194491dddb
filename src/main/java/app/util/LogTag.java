/*
 * Shared log tag constant, used by ShareUtils when an app cannot be launched.
 */
package app.util;

public interface LogTag {
    public static final String TAG = "y";
}
