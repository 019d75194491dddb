/*
 * Logging entry points that take a tag, a message and, for errors, a throwable. In the code shown,
 * every method ignores its arguments and returns -1.
 */
package com.norvofen.everestdb.common;

import androidx.annotation.Nullable;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final int logError(String tag, String message, @Nullable Throwable throwable) {
        return -1;
    }

    public static final int logVerbose(String tag, String message) {
        return -1;
    }

    public static final int logDebug(String tag, String message) {
        return -1;
    }

    public static final int logInfo(String tag, String message) {
        return -1;
    }
}
