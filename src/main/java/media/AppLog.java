package media;

import com.norvofen.everestdb.common.Logger;

public abstract class AppLog {
    private static boolean enabled = true;

    public static void debug(String tag, String message) {
        if (enabled) {
            Logger.logVerbose(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable t2) {
        Logger.logError(tag, message, t2);
    }

}
