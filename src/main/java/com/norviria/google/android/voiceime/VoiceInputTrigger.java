/*
 * Launches the platform speech-recognition activity from an input method service and tracks
 * whether any app can answer that request. The constructor runs the same check as
 * onStartInputView, so isInstalled is valid at once; callers consult it before startVoiceInput.
 */
package com.norviria.google.android.voiceime;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.speech.RecognizerIntent;

/**
 * Starts the device's speech recogniser for the keyboard, in the keyboard's language.
 */
public class VoiceInputTrigger {
    private final InputMethodService service;
    private final Context context;
    private boolean installed;

    public VoiceInputTrigger(InputMethodService service, Context context) {
        this.service = service;
        this.context = context;
        onStartInputView();
    }

    public boolean isInstalled() {
        return installed;
    }

    public void startVoiceInput(String localeTag) {
        // The free-form model suits dictation, and the tag, such as "en-US", picks the language.
        // NEW_TASK is needed because a service starts the activity, and with no recogniser
        // installed startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeTag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    /**
     * A recogniser may have been installed or removed since the keyboard was last shown.
     */
    public void onStartInputView() {
        // An empty list of matching activities means no recogniser is installed.
        installed = !context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }
}
