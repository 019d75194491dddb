/*
 * Wraps Logger: debug messages go through only while enabled is set, and errors are always logged.
 */
package media;

import com.norvofen.everestdb.common.Logger;

public abstract class AppLog {
    private static boolean enabled = true;

    public static void debug(String tag, String message) {
        if (enabled) {
            Logger.logVerbose(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        Logger.logError(tag, message, throwable);
    }

}
