// Stand-in for the Google Play in-app update API (com.google.android.play:app-update), which needs
// the Play Store: AppUpdateManagerFactory gives a manager that always answers "no update".
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** An update of any type is allowed only when one is available. */
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        // The options are ignored here; the Play library also checks whether the requested update
        // type is permitted.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
