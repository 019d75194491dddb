/*
 * Public mutable fields with defaults: both kinds of feedback start off, with volume -1 and 25 ms
 * until changed.
 */
package com.norviria.softkeyboard;

/**
 * What KeyFeedback does on a key press: the key sound at a volume (-1 is the system's key-click
 * volume) and a vibration of hapticDuration ms (below 0: the view's keyboard-tap haptic).
 */
public class FeedbackSettings {
    public boolean keySound;
    public float soundVolume = -1.0f;
    public boolean hapticEnabled;
    public int hapticDuration = 25;
}
