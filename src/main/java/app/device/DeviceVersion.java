/*
 * Static checks of the running platform's API level against fixed thresholds, reached through the
 * single INSTANCE; alwaysTrue ignores the platform entirely.
 */
package app.device;

import android.os.Build;

public final class DeviceVersion {
    public static final DeviceVersion INSTANCE = new DeviceVersion();

    private DeviceVersion() {
    }

    public final boolean alwaysTrue() {
        return true;
    }

    public final boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public final boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
