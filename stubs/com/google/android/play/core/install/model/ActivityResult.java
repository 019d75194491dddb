// Stand-in for the Google Play in-app update API (com.google.android.play:app-update), which needs
// the Play Store: AppUpdateManagerFactory gives a manager that always answers "no update".
package com.google.android.play.core.install.model;

public final class ActivityResult {
    public static final int RESULT_IN_APP_UPDATE_FAILED = 1;

    private ActivityResult() {}
}
