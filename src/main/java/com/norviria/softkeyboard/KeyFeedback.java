/*
 * Plays a click sound and a haptic pulse for key presses through one shared instance. init must
 * run first to fetch the audio and vibrator services, and setSettings must supply settings before
 * onKeyFeedback, whose haptic step reads them without a null check. Whether sound plays is decided
 * once in setSettings from the settings, the audio service and the ringer mode, so a later ringer
 * change takes effect only on the next setSettings call.
 */
package com.norviria.softkeyboard;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class KeyFeedback {
    private static final KeyFeedback INSTANCE = new KeyFeedback();

    private KeyFeedback() {
    }

    public static KeyFeedback getInstance() {
        return INSTANCE;
    }

    private AudioManager audioManager;
    private Vibrator vibrator;
    private FeedbackSettings settings;
    /**
     * Cached result of shouldPlaySound, refreshed only by setSettings.
     */
    private boolean soundEnabled;

    public static void init(Context context) {
        INSTANCE.initServices(context);
    }

    private void initServices(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void playKeySound(int primaryCode) {
        if (null == audioManager) {
            return;
        }
        if (soundEnabled) {
            int soundComboId;

            switch (primaryCode) {
                case -5:
                    // Backspace key, different sound
                    soundComboId = AudioManager.FX_KEYPRESS_DELETE;
                    break;
                case 10:
                    // Return key, different sound
                    soundComboId = AudioManager.FX_KEYPRESS_RETURN;
                    break;
                case ' ':
                    // Space key, different sound
                    soundComboId = AudioManager.FX_KEYPRESS_SPACEBAR;
                    break;
                default:
                    // Default, standard key sound
                    soundComboId = AudioManager.FX_KEYPRESS_STANDARD;
                    break;
            }
            // settings is non-null here, because soundEnabled is only true when shouldPlaySound
            // found settings set.
            audioManager.playSoundEffect(soundComboId, settings.soundVolume);
        }
    }

    private boolean shouldPlaySound() {
        // Sound needs loaded settings with key sound on, the audio service, and the ringer in
        // normal mode, so silent and vibrate modes mute clicks.
        return null != settings &&  // Test not yet initialized
                settings.keySound &&
                null != audioManager &&
                audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    private void performKeyHaptic(View hapticTarget) {
        if (!settings.hapticEnabled) {
            return;
        }
        final int hapticDuration = settings.hapticDuration;
        // A negative duration uses the view's keyboard-tap haptic, ignoring the global haptic
        // setting. Zero skips vibration; more vibrates for that many milliseconds.
        if (hapticDuration < 0) {
            if(null != hapticTarget) {
                hapticTarget.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        } else if (hapticDuration > 0) {
            vibrate(hapticDuration);
        }
    }

    /**
     * Haptic runs before sound; both use the settings held by this instance.
     */
    public void onKeyFeedback(int primaryCode, View hapticTarget) {
        performKeyHaptic(hapticTarget);
        playKeySound(primaryCode);
    }

    public boolean hasVibrator() {
        // vibrator stays null until init runs, which also makes vibrate do nothing.
        return null != vibrator && vibrator.hasVibrator();
    }

    public void setSettings(FeedbackSettings feedbackSettings) {
        settings = feedbackSettings;
        soundEnabled = shouldPlaySound();
    }

    public void vibrate(long duration) {
        if (!hasVibrator()) {
            return;
        }
        // API 26 and later take a one-shot VibrationEffect at default amplitude; older versions
        // use the deprecated duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //noinspection deprecation
            vibrator.vibrate(duration);
        }
    }
}
