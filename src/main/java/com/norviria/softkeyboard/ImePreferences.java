/*
 * A settings screen built on the platform PreferenceActivity. It hands menus, content views, the
 * title and lifecycle events to a lazily created AppCompatDelegate, which gives it a support
 * action bar. After inflating the preference XML in onCreate, it attaches a ValueAccessor to the
 * keyboard-height seek bar. The accessor stores the height in shared preferences as a float
 * fraction, while the dialog works in whole percent. The static getKeyboardHeight lets other code
 * read that stored fraction.
 */
package com.norviria.softkeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.norviria.R;

/**
 * Input Method preferences
 */
public class ImePreferences extends PreferenceActivity {

    private static final String logTag = "ImePreferences";

    private AppCompatDelegate delegate;

    /**
     * The delegate is created on first use and reused afterwards, so every forwarding method talks
     * to one instance.
     */
    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    public static float getKeyboardHeight(
            final SharedPreferences preferences, final float defaultValue) {
        // The stored value is a fraction of the normal height, where 1.0 means unchanged.
        // defaultValue is returned when nothing is stored, including after the dialog's "default"
        // button removes the key.
        return preferences.getFloat("pref_keyboard_height", defaultValue);
    }

    private void setupKeyboardHeightPreference() {
        final SeekBarDialogPreference pref =
                (SeekBarDialogPreference) findPreference("pref_keyboard_height");
        // If the XML has no entry with this key, no accessor is bound.
        if (pref == null) return;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final Resources resources = getResources();
        final SeekBarDialogPreference.ValueAccessor accessor =
                new SeekBarDialogPreference.ValueAccessor() {
                    private int fromPercent(final float percent) {
                        // Converts a fraction to the dialog's integer percent: 1.0 becomes 100,
                        // and 0.85 becomes 85. The cast truncates, so 0.857 becomes 85.
                        return (int) (percent * 100.0f);
                    }

                    private float toPercent(final int progress) {
                        // The inverse conversion: a progress of 85 is stored as 0.85.
                        return progress / 100.0f;
                    }

                    @Override
                    public int getDefault(final String key) {
                        return fromPercent(1.0f /* default height */);
                    }

                    @Override
                    public int getValue(final String key) {
                        // The seek bar's current value is read back from shared preferences each
                        // time, with 100% used when nothing has been saved.
                        return fromPercent(getKeyboardHeight(preferences, 1.0f));
                    }

                    @Override
                    public String formatValue(final int value) {
                        // A negative value is shown as the system-default string; any other value
                        // is formatted through the percent unit resource.
                        if (value < 0) {
                            return resources.getString(R.string.settings_system_default);
                        }
                        return resources.getString(R.string.abbreviation_unit_percent, value);
                    }

                    @Override
                    public void putValue(final int value, final String key) {
                        // apply() writes asynchronously, so a reader calling getKeyboardHeight
                        // straight afterwards still sees the new value through the same
                        // SharedPreferences instance.
                        preferences.edit().putFloat(key, toPercent(value)).apply();
                    }

                    @Override
                    public void removeValue(final String key) {
                        preferences.edit().remove(key).apply();
                    }

                    @Override
                    public void onValueSelected(final int value) {}
                };
        // Binding also sets the preference summary right away from the stored value.
        pref.bindAccessor(accessor);
    }

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public Intent getIntent() {
        // Callers get a copy of the launching intent, so their changes don't affect the activity's
        // own intent.
        return new Intent(super.getIntent());
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle save) {
        // AppCompat requires this order: the view factory is installed and the delegate's onCreate
        // runs before the platform onCreate.
        getDelegate().installViewFactory();
        getDelegate().onCreate(save);
        super.onCreate(save);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            Log.e(logTag, "Support action bar null.");
        }

        setTitle(R.string.settings_name);
        // The preferences must be inflated first, because setupKeyboardHeightPreference finds its
        // entry with findPreference.
        addPreferencesFromResource(R.xml.ime_preferences);
        setupKeyboardHeightPreference();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(final int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(final View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
