/*
 * Two static checks against the system input-method state, each comparing a package name with the
 * application's own.
 */
package lb;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether this app's keyboard is enabled in the system settings and whether it is the one
 * in use.
 */
public class KeyboardEnabledChecker {
    public static boolean isKeyboardEnabled(Application application) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Matches by package only, so any input method from this package in the enabled list
        // counts.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(application.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKeyboardSelected(Application application) {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // Null covers both an unset setting and an id that ComponentName cannot parse; in either
        // case the result is false.
        ComponentName component = id == null ? null : ComponentName.unflattenFromString(id);
        return component != null && component.getPackageName().equals(application.getPackageName());
    }
}
