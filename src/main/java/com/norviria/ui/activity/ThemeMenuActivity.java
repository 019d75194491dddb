/*
 * Hosts ThemeMenuFragment under an action bar with an up arrow, and exposes two extras of the
 * launching intent so the fragment can read which theme to open or whether to start creating one.
 */
package com.norviria.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.norviria.R;
import com.norviria.ui.fragment.ThemeMenuFragment;

/**
 * Hosts the theme menu. A deep link may name a theme to open ("key_theme_id") or ask to create one
 * ("key_theme_add").
 */
public class ThemeMenuActivity extends AppCompatActivity {
    private static final String KEY_THEME_ID = "key_theme_id";
    private static final String KEY_THEME_ADD = "key_theme_add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_menu);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.themes);
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it itself and adding again would stack a second copy; commitNow
        // attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.theme_menu_container, new ThemeMenuFragment())
                    .commitNow();
        }
    }

    public String getSelectedThemeKey() {
        // Returns null when the intent carries no theme id extra.
        return getIntent().getStringExtra(KEY_THEME_ID);
    }

    public boolean isCreateThemeRequested() {
        // Defaults to false when the extra is absent, so a plain launch never asks to create a
        // theme.
        return getIntent().getBooleanExtra(KEY_THEME_ADD, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as a back press instead of navigating to a declared parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
