/*
 * Maps a key code to a short name for logging: named special keys first, then the code's own
 * character, or the bare number for an unnamed negative code.
 */
package util;

import android.inputmethodservice.Keyboard;

/**
 * Readable names of the keyboard's key codes, for the log.
 */
public final class KeyCodeLabels {
    private KeyCodeLabels() {
    }

    public static String toLabel(int code) {
        switch (code) {
            case Keyboard.KEYCODE_SHIFT: return "SHIFT";
            case Keyboard.KEYCODE_MODE_CHANGE: return "MODE_CHANGE";
            case Keyboard.KEYCODE_CANCEL: return "CANCEL";
            case Keyboard.KEYCODE_DELETE: return "DELETE";
            case -4: return "VOICE";
            case -7: return "CYCLE";
            case -22: return "TOGGLE";
            case -55: return "EMOJI";
            case -100: return "LAUNCHER";
            case -200: return "PICKER";
            case 10: return "ENTER";
            case ' ': return "SPACE";
            // For example, 97 gives "a", while an unnamed negative code such as -9 gives "-9".
            default: return code >= 0 ? new String(Character.toChars(code)) : String.valueOf(code);
        }
    }
}
