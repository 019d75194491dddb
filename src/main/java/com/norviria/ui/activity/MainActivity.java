/*
 * Home screen activity: on creation it lets the superclass restore any saved state, then shows the
 * activity_main layout as its whole content, with no other logic.
 */
package com.norviria.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norviria.R;

/**
 * The app's home screen, opened by the launcher once the keyboard is enabled and selected.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
