/*
 * Shows the onboarding layout and wires its one button to open the system input-method settings
 * screen, where the user enables and picks the keyboard.
 */
package com.norviria.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.norviria.R;

/**
 * Shown by the launcher while the keyboard is not enabled or not selected; its button opens the
 * system's keyboard settings.
 */
public class OnBoardingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Each tap starts a new settings activity; nothing here checks whether the keyboard is
        // already enabled before opening it.
        findViewById(R.id.btnEnableKeyboard).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
    }
}
