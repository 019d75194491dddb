/*
 * Displays one message saying voice input is unavailable, using a TextView built in code as the
 * whole content view instead of an inflated layout.
 */
package com.norviria.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norviria.R;

/**
 * Opened by the keyboard's voice key when the device has no speech recogniser.
 */
public class VoiceInputNotInstalledActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.voice_input_not_installed);
        setContentView(message);
    }
}
