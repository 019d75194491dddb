// Stand-in for the Google Play in-app update API (com.google.android.play:app-update), which needs
// the Play Store: AppUpdateManagerFactory gives a manager that always answers "no update".
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {}
}
