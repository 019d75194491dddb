/*
 * Shows one keyboard theme with a live keyboard preview, download and apply counters, and buttons
 * to apply, download, delete or edit it. The theme arrives either serialized in the launching
 * intent or, when only an id is passed, is found later in the list the view model loads. Once a
 * theme is known, refreshUi picks the repository that matches the theme's source, builds the demo
 * keyboard, shows the buttons and counters that source allows, and requests the counts. The click
 * handlers use the themeManager and themeRepository fields that refreshUi sets, so they depend on
 * it having run first. Most actions end by finishing with RESULT_OK so the caller can react.
 */
package com.norviria.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.backend.theme.Theme;
import com.norviria.softkeyboard.DemoKeyboard;
import com.norviria.softkeyboard.LatinKeyboardView;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeManager;
import com.norviria.theme.ThemeSource;
import com.norviria.theme.ThemeViewFactory;
import com.norvofen.everestdb.CounterSnapshot;
import com.norvofen.everestdb.CounterUpdate;

import java.util.Collections;
import java.util.List;

import app.util.AnalyticsEvents;
import app.util.DialogHelper;
import app.util.DisplayUtils;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;

import rb.ThemeDetailViewModel;

public class ThemeDetailActivity extends AppCompatActivity {
    private static final String TAG = ThemeDetailActivity.class.getSimpleName();

    @BindView(R.id.llDemoKeyboardView)
    LinearLayout llDemoKeyboardView;
    @BindView(R.id.btnDownload)
    AppCompatButton btnDownload;
    @BindView(R.id.btnApplyTheme)
    AppCompatButton btnApplyTheme;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    @BindView(R.id.btnEdit)
    AppCompatButton btnEdit;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tvDownloaded)
    TextView tvDownloaded;
    @BindView(R.id.tvApplied)
    TextView tvApplied;
    private Unbinder unbinder;
    private DemoKeyboard demoKeyboard;
    /**
     * The theme on screen. It is set from the intent extra or replaced by loadThemeFromList, and
     * every handler reads it.
     */
    private Theme2 theme;
    /**
     * Chosen in refreshUi from the theme's source. Delete and download write through it.
     */
    private ThemeSource themeRepository;
    /**
     * When non-null, onCreate finds the theme by this key in the view model's list instead of
     * using the serialized extra.
     */
    private String themeId;
    private ThemeDetailViewModel viewModel;

    /**
     * Both extras are read only when the intent carries a bundle. Either one may still be null
     * afterwards.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            theme = (Theme2) getIntent().getSerializableExtra("key_theme");
            themeId = getIntent().getStringExtra("key_theme_id");
        }
    }

    /**
     * Asks NumberFormatUtils for the counter stored under url for this theme's id. On success,
     * showCount writes the formatted count into textView through the format string resource
     * stringent.
     */
    private void loadCount(final String url, final TextView textView, final int stringent) {
        NumberFormatUtils.enqueueRequest(url, theme.getId())
                .addOnSuccessListener(response -> showCount(textView, stringent, response));
    }

    /**
     * Unlike loadCount, this uses enqueueRequestNow, which returns a CounterUpdate, and logs
     * failures. It only runs for SERVER, DOWNLOADED and DEFAULT themes, so USER and SERVER_EDITED
     * themes never touch the counters.
     */
    private void refreshCount(final String url, final TextView textView, final int stringent) {
        if (theme.getSource() == Theme2.ThemeSource.SERVER || theme.getSource() == Theme2.ThemeSource.DOWNLOADED || theme.getSource() == Theme2.ThemeSource.DEFAULT) {
            NumberFormatUtils.enqueueRequestNow(url, theme.getId())
                    .addOnSuccessListener(response -> showDownloadCount(textView, stringent, response))
                    .addOnFailureListener((ThemeDetailActivity::logError));
        }
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ThemeDetailViewModel.class);
    }

    /**
     * The string resource must take a single format argument, which receives the count after
     * formatCount.
     */
    private void showCount(TextView textView, int stringent, CounterSnapshot response) {
        textView.setText(String.format(getString(stringent), NumberFormatUtils.formatCount(response.getCount())));
    }

    private void showDownloadCount(TextView textView, int stringent, CounterUpdate response) {
        textView.setText(String.format(getString(stringent), NumberFormatUtils.formatCount(response.getCount())));
    }

    private static void logError(Exception e) {
        Log.d("pa1", e.getMessage());
    }

    /**
     * Runs after the repository has stored the downloaded copy. The positive choice repeats the
     * apply steps of onBtnApplyClicked using the downloaded copy. Both choices finish with
     * RESULT_OK. The toast at the end appears as soon as the dialog is requested, not after the
     * user picks.
     */
    private void onThemeDownloaded(Theme2 downloadedTheme, Void result) {
        DialogHelper.showDialog(this, getString(R.string.apply_theme_title), getString(R.string.apply_theme_message), getString(R.string.apply), getString(R.string.cancel),
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositiveClicked(DialogInterface dialog, int which) {
                        refreshCount("theme/applied", tvApplied, R.string.theme_applied);
                        AnalyticsEvents.logThemeSelected(ThemeDetailActivity.this, downloadedTheme);
                        themeManager.setCurrentTheme(ThemeDetailActivity.this, downloadedTheme.getId());
                        // The listener stays registered while this theme remains current. It
                        // removes itself the first time the current theme changes to a different
                        // id.
                        themeManager.addThemeChangeListener(new ThemeManager.OnThemeChangeListener() {
                            @Override
                            public void onThemeChanged(String themeId) {
                                if (!themeId.equals(downloadedTheme.getId())) {
                                    themeManager.removeThemeChangeListener(this);
                                }
                            }
                        });
                        // A theme with a null name is reported as "Custom".
                        Toast.makeText(ThemeDetailActivity.this, (downloadedTheme.getName() == null ? "Custom" : downloadedTheme.getName()) + " theme applied.", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onNegativeClicked() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });

        Toast.makeText(this, (downloadedTheme.getName() == null ? "Custom" : downloadedTheme.getName()) + " theme downloaded.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the failure and shows the theme name with the exception message. The screen stays open.
     */
    private void onThemeDownloadFailed(Theme2 theme, Exception e) {
        Log.e(TAG, theme.getName() + " failed to downloaded.", e);
        Toast.makeText(this, theme.getName() + " " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }

    /**
     * Scans the list for the first theme whose key equals themeId, converts it, redraws and stops.
     * If nothing matches, the screen stays as it is. The observer calls this on every list
     * emission, so refreshUi can run more than once.
     */
    private void loadThemeFromList(List<Theme> themes) {
        for (Theme backendTheme : themes) {
            if (backendTheme.getKey().equals(themeId)) {
                theme = Theme2.fromTheme(backendTheme);
                refreshUi();
                break;
            }
        }
    }

    private ThemeViewFactory demoKeyboardHelper;
    private LatinKeyboardView demoKeyboardView;

    /**
     * The container is cleared first so that repeated refreshUi calls do not stack previews. The
     * steps run in this order: create the keyboard view, apply the theme to the demo keyboard, add
     * the preview above the keyboard view, then attach the keyboard. demoKeyboard and
     * demoKeyboardHelper must already be set.
     */
    private void populateDemoKeyboard() {
        llDemoKeyboardView.removeAllViews();
        demoKeyboardView = demoKeyboardHelper.createKeyboardView(theme);
        demoKeyboardHelper.applyThemeToKeyboards(Collections.singleton(demoKeyboard), theme);
        llDemoKeyboardView.addView(demoKeyboardHelper.createThemePreview(theme, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llDemoKeyboardView.addView(demoKeyboardView);
        demoKeyboardView.setKeyboard(demoKeyboard);
    }

    private com.norviria.theme.ThemeManager themeManager;

    /**
     * Rebuilds the screen for the current theme and sets themeManager and themeRepository, which
     * the click handlers use.
     */
    private void refreshUi() {
        Log.d("ThemeDetailActivity", "themeId: " + theme.getId());
        themeManager = NorviRia.getInstance().getThemeManager();
        // DOWNLOADED and SERVER themes map to the downloaded repository, USER and SERVER_EDITED to
        // the local one, and DEFAULT to the asset-based one. Any other source leaves
        // themeRepository unchanged.
        switch (theme.getSource()) {
            case DOWNLOADED:
            case SERVER:
                themeRepository = themeManager.getThemeSource("downloaded-repository");
                break;
            case SERVER_EDITED:
            case USER:
                themeRepository = themeManager.getThemeSource("local-repository");
                break;
            case DEFAULT:
                themeRepository = themeManager.getThemeSource("asset-based-repository");
                break;
            default:
                break;
        }
        demoKeyboardHelper = new ThemeViewFactory(this);
        int width = DisplayUtils.getScreenWidth(this);
        int height = KeyboardUtils.getKeyboardHeight(this);
        // The demo keyboard is sized to the full screen width and the device keyboard height.
        demoKeyboard = new DemoKeyboard(this, R.xml.qwerty_demo,
                DemoKeyboard.KeyboardLayout.QWERTY_TRANSLITERATED,
                width,
                height);
        populateDemoKeyboard();
        // This switch only makes buttons visible and never hides any. Buttons not listed for a
        // source keep whatever visibility they had before.
        switch (theme.getSource()) {
            case DOWNLOADED:
            case USER:
            case SERVER_EDITED:
                btnApplyTheme.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                break;
            case SERVER:
                btnDownload.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                break;
            case DEFAULT:
                btnApplyTheme.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Download counts apply to DOWNLOADED and SERVER themes only. DEFAULT themes show only the
        // applied count.
        if (theme.getSource() == Theme2.ThemeSource.DOWNLOADED || theme.getSource() == Theme2.ThemeSource.SERVER) {
            tvApplied.setVisibility(View.VISIBLE);
            tvDownloaded.setVisibility(View.VISIBLE);
        } else if (theme.getSource() == Theme2.ThemeSource.DEFAULT) {
            tvApplied.setVisibility(View.VISIBLE);
        }
        // An empty or null name hides the title entirely instead of showing a blank line.
        if (TextUtils.isEmpty(theme.getName())) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(theme.getName());
        }
        if (theme.getSource() == Theme2.ThemeSource.SERVER || theme.getSource() == Theme2.ThemeSource.DOWNLOADED) {
            loadCount("theme/downloaded", tvDownloaded, R.string.theme_downloaded);
        }
        if (theme.getSource() == Theme2.ThemeSource.SERVER || theme.getSource() == Theme2.ThemeSource.DOWNLOADED || theme.getSource() == Theme2.ThemeSource.DEFAULT) {
            loadCount("theme/applied", tvApplied, R.string.theme_applied);
        }
    }

    /**
     * Launches from a fragment with the theme serialized under "key_theme" and request code 1133.
     * The fragment therefore receives the RESULT_OK set by the actions here.
     */
    public static void start(Fragment fragment, Theme2 selectedTheme) {
        Intent intent = new Intent(fragment.getActivity(), ThemeDetailActivity.class);
        intent.putExtra("key_theme", selectedTheme);
        fragment.startActivityForResult(intent, 1133);
    }

    /**
     * A RESULT_OK result for request code 11122 closes this screen as well and passes RESULT_OK on
     * to its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11122 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Places the window at the bottom of the screen, at full display width and with a height that
     * wraps its content. For example, a 1080-pixel-wide display gives width 1080, since the factor
     * is 1.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams upLayoutParams = (WindowManager.LayoutParams) getWindow().getDecorView().getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        upLayoutParams.gravity = Gravity.BOTTOM;
        upLayoutParams.width = (int) (metrics.widthPixels * 1f);
        upLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindowManager().updateViewLayout(getWindow().getDecorView(), upLayoutParams);
    }

    /**
     * Steps in order: bump and show the applied counter, log analytics, make this theme current,
     * register a self-removing change listener, show a toast, then finish with RESULT_OK.
     * themeManager must already have been set by refreshUi.
     */
    @OnClick
    protected void onBtnApplyClicked(View view) {
        refreshCount("theme/applied", tvApplied, R.string.theme_applied);
        AnalyticsEvents.logThemeSelected(view.getContext(), theme);
        themeManager.setCurrentTheme(view.getContext(), theme.getId());
        themeManager.addThemeChangeListener(new ThemeManager.OnThemeChangeListener() {
            @Override
            public void onThemeChanged(String themeId) {
                if (!themeId.equals(theme.getId())) {
                    themeManager.removeThemeChangeListener(this);
                }
            }
        });
        Toast.makeText(this, (theme.getName() == null ? "Custom" : theme.getName()) + " theme applied.", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The theme that is currently active cannot be deleted. An alert explains this, and nothing is
     * removed.
     */
    @OnClick
    protected void onBtnDeleteClicked(View view) {
        if (themeManager.getCurrentThemeKey().equals(theme.getId())) {
            DialogHelper.showAlert(this, getString(R.string.cannot_delete_theme_title), getString(R.string.cannot_delete_theme_message));
        } else {
            DialogHelper.showConfirmDialog(this, getString(R.string.delete_theme_title), getString(R.string.delete_theme_message), new DialogHelper.DialogCallback() {
                @Override
                public void onPositiveClicked(DialogInterface dialog, int which) {
                    AnalyticsEvents.logThemeDeleteClicked(ThemeDetailActivity.this, theme);
                    // Closes with RESULT_OK only when the repository deleted this theme. Otherwise
                    // the screen stays open.
                    if (themeRepository.deleteTheme(theme.getId())) {
                        Toast.makeText(ThemeDetailActivity.this, (theme.getName() == null ? "Custom" : theme.getName()) + " theme deleted.", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onNegativeClicked() {
                }
            });
        }
    }

    /**
     * The Gson round trip makes an independent copy, so changing its source does not alter the
     * theme on screen. A SERVER theme becomes DOWNLOADED before it is saved through updateTheme.
     * Both listeners are registered with this activity, so they are tied to its lifecycle.
     */
    @OnClick
    protected void onBtnDownloadClicked(View view) {
        final Theme2 downloadedTheme = new Gson().fromJson(new Gson().toJson(theme), Theme2.class);
        if (downloadedTheme.getSource() == Theme2.ThemeSource.SERVER) {
            downloadedTheme.setSource(Theme2.ThemeSource.DOWNLOADED);
        }
        refreshCount("theme/downloaded", tvDownloaded, R.string.theme_downloaded);
        AnalyticsEvents.logThemeDownloadClicked(this, downloadedTheme);
        themeRepository.updateTheme(downloadedTheme)
                .addOnSuccessListener(this, result -> onThemeDownloaded(downloadedTheme, result))
                .addOnFailureListener(this, e -> onThemeDownloadFailed(downloadedTheme, e));
    }


    /**
     * Works on a Gson copy. A SERVER theme becomes a SERVER_EDITED copy with " (Edited)" added to
     * its name and "_edited" added to its id, so "ocean" becomes "ocean_edited" and the server
     * theme is not overwritten.
     */
    @OnClick
    protected void onBtnEditClicked(View view) {
        Theme2 editedTheme = new Gson().fromJson(new Gson().toJson(theme), Theme2.class);
        if (editedTheme.getSource() == Theme2.ThemeSource.SERVER) {
            editedTheme.setSource(Theme2.ThemeSource.SERVER_EDITED);
            editedTheme.setName(editedTheme.getName() + " (Edited)");
            editedTheme.setId(editedTheme.getId() + "_edited");
        }
        String themeSourceUrl = "local-repository";
        // A SERVER copy was already relabelled above, so only a DOWNLOADED copy goes to the
        // downloaded repository here. Every other source goes to the local repository.
        if (editedTheme.getSource() == Theme2.ThemeSource.SERVER || editedTheme.getSource() == Theme2.ThemeSource.DOWNLOADED) {
            themeSourceUrl = "downloaded-repository";
        }
        AnalyticsEvents.logThemeEditClicked(this, editedTheme);
        ThemeCreationActivity.start(this, themeSourceUrl, editedTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        // Views must be bound before refreshUi runs, because it sets their visibility and text.
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.themes);
        }
        // With an id, the theme arrives asynchronously through the view model, and refreshUi runs
        // from loadThemeFromList. Without one, the serialized extra is drawn straight away.
        if (themeId != null) {
            initViewModel();
            viewModel.loadThemes();
            viewModel.getThemes().observe(this, list -> loadThemeFromList(list));
        } else {
            refreshUi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, which nulls the view fields and detaches the button
        // click listeners.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves like the back button. The item is still passed to the
        // superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
