/*
 * Keyboard subclass that records which layout it is and finds its enter key once, at construction,
 * so the key can be relabelled for each editor. It also holds its own shift and caps-lock flags,
 * apart from the base class's shift state.
 */
package com.norviria.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.norviria.R;

/**
 * A keyboard layout read from a keyboard XML, sized to the given width and height. It knows its
 * layout, keeps the shift and caps-lock flags the view paints with, and labels the enter key with
 * the editor's action.
 */
public class DemoKeyboard extends Keyboard {

    public enum KeyboardLayout {
        QWERTY, QWERTY_TRANSLITERATED, MPP, STANDARD, STANDARD_SHIFTED, SYMBOLS, SYMBOLS_SHIFTED, NUMERIC
    }

    private final KeyboardLayout language;
    private Key enterKey;
    private CharSequence enterLabel;
    private boolean shiftActive;
    private boolean capsLockActive;

    public DemoKeyboard(Context context, int xmlLayoutResId, KeyboardLayout language, int width, int height) {
        super(context, xmlLayoutResId, 0, width, height);
        this.language = language;
        for (Key key : getKeys()) {
            // Code 10 is the newline character. If several keys carry it, the last one wins; if
            // none does, enterKey stays null and setImeOptions does nothing.
            if (key.codes.length > 0 && key.codes[0] == 10) {
                enterKey = key;
                // The layout's own label is kept so the default case can restore it after an
                // earlier relabel.
                enterLabel = key.label;
            }
        }
    }

    public KeyboardLayout getLanguage() {
        return language;
    }

    /**
     * A shiftable keyboard's shift key stays lit while shift is on.
     */
    public void setShiftable(boolean shiftable) {
        for (Key key : getKeys()) {
            if (key.codes.length > 0 && key.codes[0] == KEYCODE_SHIFT) {
                // A sticky key toggles and stays on after release; passing false turns it back
                // into a plain key.
                key.sticky = shiftable;
            }
        }
    }

    /**
     * Labels the enter key with the editor's action (go, next, search, send); other actions keep
     * the layout's own label.
     */
    public void setImeOptions(Resources res, int options) {
        if (enterKey == null) {
            return;
        }
        // The mask keeps the action and the no-enter-action flag and drops other flags. With that
        // flag set no case matches: IME_ACTION_SEARCH plus the flag gives 0x40000003, so the
        // layout's label stays.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                enterKey.label = res.getText(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                enterKey.label = res.getText(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                enterKey.label = res.getText(R.string.label_search_key);
                break;
            case EditorInfo.IME_ACTION_SEND:
                enterKey.label = res.getText(R.string.label_send_key);
                break;
            default:
                enterKey.label = enterLabel;
                break;
        }
    }

    public boolean isShiftActive() {
        return shiftActive;
    }

    public void setShiftActive(boolean shiftActive) {
        this.shiftActive = shiftActive;
    }

    public boolean isCapsLockActive() {
        return capsLockActive;
    }

    public void setCapsLockActive(boolean capsLockActive) {
        this.capsLockActive = capsLockActive;
    }
}
