/*
 * Adds plain public flags and a height to the feedback fields; each stays at its Java default
 * until the loader sets it.
 */
package com.norviria.softkeyboard;

/**
 * The keyboard's preferences as SoftKeyboard.loadPreferences reads them. The sound and vibrate
 * preferences are the key feedback settings it extends.
 */
public class KeyboardSettings extends FeedbackSettings {
    public boolean englishAutocorrect;
    public boolean nepaliAutocorrect;
    public boolean dashainTheme;
    public float keyboardHeight;
    public boolean defaultVoiceInputIme;
}
