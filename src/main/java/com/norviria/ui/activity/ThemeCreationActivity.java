/*
 * Lets the user build or edit a keyboard theme and preview it live. onCreate takes the theme from
 * saved state, the launch intent or a built default. It then wires two opacity bars, three color
 * pickers, a border switch and an image picker; each changes the shared Theme2 object and redraws
 * the preview through refreshDemoKeyboard. Picked images go through a fixed-ratio crop before
 * becoming the background. Saving goes to the theme source chosen in readIntentExtras, and on
 * success a dialog handled by ApplyThemeDialogListener offers to apply the theme.
 */
package com.norviria.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.softkeyboard.DemoKeyboard;
import com.norviria.softkeyboard.LatinKeyboardView;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeManager;
import com.norviria.theme.ThemeSource;
import com.norviria.theme.ThemeViewFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.io.File;
import java.util.Collections;

import app.util.AnalyticsEvents;
import app.util.DialogHelper;
import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.IdGenerator;
import app.util.ImagePickerIntents;
import app.util.KeyboardUtils;

public class ThemeCreationActivity extends AppCompatActivity implements ColorPickerDialogListener {
    private static final String TAG = ThemeCreationActivity.class.getSimpleName();
    private static final String KEY_THEME = "key_theme";
    private static final String KEY_ADD = "key_add";
    private static final String EXTRA_THEME_REPOSITORY = "theme-repository";
    private static final String EXTRA_THEME_REPOSITORY_LOCAL = "local-repository";
    /**
     * Request code that both start methods pass to the caller's startActivityForResult.
     */
    private static final int REQUEST_CODE_THEME_CREATED = 11122;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    /**
     * Dialog ids passed to the color picker and matched again in onColorSelected.
     */
    private static final int DIALOG_ID_BACKGROUND = 101;
    private static final int DIALOG_ID_KEY = 102;
    private static final int DIALOG_ID_KEY_BACKGROUND = 103;
    /**
     * Divisor in toPercent for both opacity bars, so 255 maps to 100%.
     */
    private static final int MAX_COLOR_VALUE = 255;
    /**
     * Full key opacity; the key bar shows 255 minus the stored value, so opacity 150 sits at
     * progress 105.
     */
    private static final int MAX_KEY_OPACITY_VALUE = 255;

    @BindView(R.id.demo_keyboard_view_background)
    LinearLayout demoKeyboardFrame;
    @BindView(R.id.background_opacity_seek_bar)
    AppCompatSeekBar backgroundOpacityBar;
    @BindView(R.id.background_opacity_percentage_text_view)
    TextView backgroundOpacityPercentageText;
    @BindView(R.id.key_background_opacity_seek_bar)
    AppCompatSeekBar keyBackgroundOpacityBar;
    @BindView(R.id.key_background_opacity_percentage_text_view)
    TextView keyBackgroundOpacityPercentageText;
    @BindView(R.id.keyBorderSwitch)
    SwitchCompat keyBorderSwitch;
    private Unbinder unbinder;

    private ThemeSource themeRepository;
    private ThemeManager themeManager;
    private Theme2 theme;
    /**
     * True only when the intent carries KEY_ADD, as startFromFragment sets; it chooses the title
     * and the created or edited analytics event.
     */
    private boolean addingNewTheme;
    private ThemeViewFactory previewHelper;
    /**
     * Replaced by every refreshDemoKeyboard call and null until the first one at the end of
     * onCreate.
     */
    private LatinKeyboardView demoKeyboardView;
    private DemoKeyboard demoKeyboard;
    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the activity is started.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher = registerForActivityResult(
        new CropImageContract(),
        result -> handleCropResult(result)
    );

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the activity on any configuration change delivered here; the edited theme
        // survives through onSaveInstanceState.
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_theme);
        unbinder = ButterKnife.bind(this);

        // Runs before the title is set, since the title depends on addingNewTheme.
        readIntentExtras();
        
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(addingNewTheme ? R.string.create_theme : R.string.edit_theme);
        } else {
            Log.e(TAG, "Support action bar null.");
        }

        themeManager = NorviRia.getInstance().getThemeManager();

        // A saved theme overrides the one from the intent, so edits survive recreation.
        if (savedInstanceState != null) {
            theme = (Theme2) savedInstanceState.getSerializable(KEY_THEME);
        }

        // With no theme from either place, a user theme with a random id, a dark background and
        // 150 for both opacities is built.
        if (theme == null) {
            theme = Theme2.builder()
                .id(IdGenerator.randomId())
                .textShade(Theme2.ThemeShade.SPECIFIED)
                .backgroundColor(Color.parseColor("#263238"))
                .textColor(ContextCompat.getColor(this, R.color.second_shade_of_gray))
                .backgroundOpacity(150)
                .source(Theme2.ThemeSource.USER)
                .categoryName(Theme2.ThemeSource.USER.name())
                .showKeyBorders(true)
                .keyBackgroundOpacity(150)
                .build();
        } else {
            applyExistingTheme();
        }

        previewHelper = new ThemeViewFactory(this);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int keyboardHeight = KeyboardUtils.getKeyboardHeight(this);

        demoKeyboard = new DemoKeyboard(this, 
            R.xml.qwerty_demo, 
            DemoKeyboard.KeyboardLayout.QWERTY_TRANSLITERATED, 
            screenWidth, 
            keyboardHeight);

        // 150 shows as 58%: 150 / 255 * 100 = 58.8, truncated by the int cast.
        setPercentageText(backgroundOpacityPercentageText, toPercent(theme.getBackgroundOpacity()));
        // The progress is set before the listener is attached, so no callback runs while
        // demoKeyboardView is still null.
        backgroundOpacityBar.setProgress(theme.getBackgroundOpacity());
        backgroundOpacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, String.format("opacity = %d, background color = %x", progress, theme.getBackgroundColor()));
                theme.setBackgroundOpacity(progress);
                // Only re-tints the current keyboard view's background instead of rebuilding the
                // whole preview.
                if (demoKeyboardView.getBackground() != null) {
                    ThemeViewFactory.applyTintWithAlpha(
                        demoKeyboardView.getBackground(), 
                        theme.getBackgroundColor(), 
                        theme.getBackgroundOpacity());
                }
                setPercentageText(backgroundOpacityPercentageText, toPercent(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Bar and text show 255 minus the key opacity, so moving the bar right lowers the opacity.
        setPercentageText(keyBackgroundOpacityPercentageText, 
            toPercent(MAX_KEY_OPACITY_VALUE - theme.getKeyBackgroundOpacity()));
        
        keyBorderSwitch.setChecked(theme.isShowKeyBorders());
        keyBackgroundOpacityBar.setProgress(MAX_KEY_OPACITY_VALUE - theme.getKeyBackgroundOpacity());
        keyBackgroundOpacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts back: progress 105 stores opacity 150.
                theme.setKeyBackgroundOpacity(MAX_KEY_OPACITY_VALUE - progress);
                // At progress 0 the keys are fully opaque, and borders are switched off in both
                // the switch and the theme.
                if (theme.getKeyBackgroundOpacity() == MAX_KEY_OPACITY_VALUE) {
                    keyBorderSwitch.setChecked(false);
                    theme.setShowKeyBorders(false);
                } else {
                    keyBorderSwitch.setChecked(theme.isShowKeyBorders());
                    theme.setShowKeyBorders(true);
                }
                // The text shows the raw progress, matching the inverted bar.
                setPercentageText(keyBackgroundOpacityPercentageText, toPercent(progress));
                refreshDemoKeyboard();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // First draw; it also creates demoKeyboardView, which the background bar's listener uses.
        refreshDemoKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings, so the view fields are null after destruction.
        unbinder.unbind();
    }

    private int toPercent(int value) {
        // Truncates toward zero: 128 gives 50, and 255 gives 100.
        return (int) (((float) value / MAX_COLOR_VALUE) * 100);
    }

    /**
     * Fills theme, themeRepository and addingNewTheme from the intent. A missing theme extra
     * leaves theme null, a missing repository name falls back to the local source, and a missing
     * KEY_ADD means editing. With no extras at all, only the local source is set.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            theme = (Theme2) getIntent().getSerializableExtra(KEY_THEME);
            String themeRepositoryName = extras.getString(EXTRA_THEME_REPOSITORY, EXTRA_THEME_REPOSITORY_LOCAL);
            themeRepository = NorviRia.getInstance().getThemeManager().getThemeSource(themeRepositoryName);
            addingNewTheme = extras.getBoolean(KEY_ADD);
        } else {
            themeRepository = NorviRia.getInstance().getThemeManager().getThemeSource(EXTRA_THEME_REPOSITORY_LOCAL);
        }
    }

    /**
     * On success stores the cropped file path as the background image, redraws the preview and
     * passes the new file's name to FileUtils.clearCacheFiles. An exception in those steps, or a
     * failed crop, is only logged.
     */
    private void handleCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            try {
                String imageUri = result.getUriFilePath(this, true);
                theme.setBackgroundImage(imageUri);
                refreshDemoKeyboard();
                FileUtils.clearCacheFiles(this, new File(imageUri).getName(), false);
            } catch (Exception ex) {
                Log.d("pa1", "error: " + ex.getMessage(), ex);
            }
        } else {
            Throwable error = result.getError();
            Log.d("pa1", "error: " + error.getMessage(), error);
        }
    }

    // Sends a picked image on to cropping, sized to the screen width and keyboard height.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and a cancelled pick, only reach super.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (Activity.RESULT_OK == resultCode) {
                    int width = DisplayUtils.getScreenWidth(this);
                    int height = KeyboardUtils.getKeyboardHeight(this);
                    CropImageOptions cropImageOptions = new CropImageOptions();
                    cropImageOptions.guidelines = CropImageView.Guidelines.ON;
                    // The crop is locked to screen width over keyboard height; for example, 1080
                    // by 720 gives a 3:2 frame.
                    cropImageOptions.aspectRatioX = width;
                    cropImageOptions.aspectRatioY = height;
                    cropImageOptions.fixAspectRatio = true;
                    CropImageContractOptions cropImageRequest = new CropImageContractOptions(
                        ImagePickerIntents.getPickedImageUri(this, resultCode, data),
                        cropImageOptions
                    );
                    cropImageLauncher.launch(cropImageRequest);

                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void applyExistingTheme() {
        // Hook for an already present theme; does nothing.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The dialog id picks which color the choice sets; unknown ids are ignored.
        switch (dialogId) {
            case DIALOG_ID_BACKGROUND:
                theme.setBackgroundColor(color);
                refreshDemoKeyboard();
                break;

            case DIALOG_ID_KEY:
                theme.setTextColor(color);
                refreshDemoKeyboard();
                break;

            case DIALOG_ID_KEY_BACKGROUND:
                theme.setKeyBackgroundColor(color);
                refreshDemoKeyboard();
                break;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        // not used
    }

    @OnClick
    void onBtnApplyThemeClicked(View view) {
        // New and edited themes both go through updateTheme of the source read from the intent;
        // the outcome is handled by onThemeSaved or onThemeSaveFailed.
        themeRepository.updateTheme(theme)
                .addOnSuccessListener(this, this::onThemeSaved)
                .addOnFailureListener(this, this::onThemeSaveFailed);
    }

    private void onThemeSaved(Void unused) {
        if (addingNewTheme) {
            AnalyticsEvents.logThemeCreated(this, theme);
        } else {
            AnalyticsEvents.logThemeEdited(this, theme);
        }
        // The dialog's buttons are handled by ApplyThemeDialogListener, which finishes this
        // activity.
        DialogHelper.showDialog(
            this,
            getString(R.string.apply_theme_title),
            getString(R.string.apply_theme_message),
            getString(R.string.apply),
            getString(R.string.cancel),
            new ApplyThemeDialogListener(this)
        );
        // A null name is shown as Custom; this toast appears together with the apply dialog.
        Toast.makeText(this, (theme.getName() == null ? "Custom" : theme.getName()) + " theme saved.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The theme stays in memory and the activity stays open, so the user can try saving again.
     */
    private void onThemeSaveFailed(Exception exception) {
        Log.e(TAG, "Could not save theme.", exception);
        Toast.makeText(this, R.string.could_not_create_theme, Toast.LENGTH_SHORT).show();
    }

    @OnClick
    void onBtnChooseKeyColorClicked() {

        // The picker opens on the current text color and replies through onColorSelected with
        // DIALOG_ID_KEY.
        ColorPickerDialog.newBuilder()
                .setDialogType(1)
                .setAllowPresets(true)
                .setShowAlphaSlider(true)
                .setColor(theme.getTextColor())
                .setDialogId(DIALOG_ID_KEY)
                .show(ThemeCreationActivity.this);
    }

    @OnClick
    void onBtnChooseKeyBackgroundColorClicked() {
        ColorPickerDialog.newBuilder()
                .setDialogType(1)
                .setAllowPresets(true)
                .setShowAlphaSlider(true)
                .setColor(theme.getKeyBackgroundColor())
                .setDialogId(DIALOG_ID_KEY_BACKGROUND)
                .show(ThemeCreationActivity.this);
    }

    @OnClick
    void onBtnChooseBackgroundColorClicked() {
        ColorPickerDialog.newBuilder()
                .setDialogType(1)
                .setAllowPresets(true)
                .setShowAlphaSlider(true)
                .setColor(theme.getBackgroundColor())
                .setDialogId(DIALOG_ID_BACKGROUND)
                .show(ThemeCreationActivity.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the edited theme across recreation; onCreate reads it back under the same key.
        outState.putSerializable(KEY_THEME, theme);
    }

    @OnClick
    void onBtnChooseImageClicked() {
        Intent chooseImageIntent = ImagePickerIntents.createImagePickerIntent(this, "Choose Image");
        // The result arrives in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(chooseImageIntent, REQUEST_CODE_PICK_IMAGE);
    }

    @OnClick
    void onKeyBackgroundSwitched(SwitchCompat switchCompat) {
        // Takes the switch's new state straight into the theme; the key opacity bar can override
        // it later.
        theme.setShowKeyBorders(switchCompat.isChecked());
        refreshDemoKeyboard();
    }

    private void refreshDemoKeyboard() {
        // Clears the frame and builds a fresh keyboard view each time, so demoKeyboardView always
        // points at the one on screen.
        demoKeyboardFrame.removeAllViews();
        demoKeyboardView = previewHelper.createKeyboardView(theme);
        // The same demoKeyboard object is re-themed and reused by each new view.
        previewHelper.applyThemeToKeyboards(Collections.singleton(demoKeyboard), theme);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // The theme preview is added before the keyboard view, at full width.
        demoKeyboardFrame.addView(previewHelper.createThemePreview(theme, false), params);
        demoKeyboardFrame.addView(demoKeyboardView);
        demoKeyboardView.setKeyboard(demoKeyboard);
    }

    private void setPercentageText(TextView textView, int percentage) {
        // For example, 58 becomes 58%.
        textView.setText(String.format("%s%%", percentage));
    }

    /**
     * Package accessors used by ApplyThemeDialogListener and ThemeChangeListener.
     */
    Theme2 getKeyboardTheme() {
        return theme;
    }

    ThemeManager getThemeManager() {
        return themeManager;
    }

    /**
     * Opens the editor for an existing theme: KEY_ADD is not set, so the title and analytics treat
     * it as an edit.
     */
    public static void start(Activity activity, String themeRepository, Theme2 theme) {
        Intent intent = new Intent(activity, ThemeCreationActivity.class);
        intent.putExtra(KEY_THEME, theme);
        intent.putExtra(EXTRA_THEME_REPOSITORY, themeRepository);
        activity.startActivityForResult(intent, REQUEST_CODE_THEME_CREATED);
    }

    public static void startFromFragment(Fragment fragment, String themeRepository, Theme2 theme) {
        Intent intent = new Intent(fragment.getContext(), ThemeCreationActivity.class);
        intent.putExtra(KEY_THEME, theme);
        intent.putExtra(EXTRA_THEME_REPOSITORY, themeRepository);
        // Marks the launch as creating a new theme.
        intent.putExtra(KEY_ADD, true);
        fragment.startActivityForResult(intent, REQUEST_CODE_THEME_CREATED);
    }
}
