/*
 * Runs an Android input method that types through a composing buffer: onKey sends letters to
 * handleCharacter, which appends to composingText, shows it as composing text (transliterated on
 * the transliterated layout) and starts a SuggestionTask whose results return through
 * onSuggestionsFetched to the top bar. Separators and suggestion picks end the word in
 * commitComposing or commitSuggestion, where dictionary autocorrection may replace it and the
 * typed form is kept for a backspace revert. onStartInput and onStartInputView set per-field flags
 * and the shown layout, using keyboards built in onCreate and views built in onCreateInputView.
 * Theme broadcasts rebuild the views, and emoji and stickers come from a content panel.
 */
package com.norviria.softkeyboard;

import android.content.BroadcastReceiver;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.google.android.voiceime.VoiceInputTrigger;
import com.norviria.richcontent.emoji.Emoji;
import com.norviria.richcontent.stickers.ServerSticker;
import com.norviria.richcontent.stickers.Sticker;
import com.norviria.service.DictionaryLoaderService;
import com.norviria.softkeyboard.model.KeyboardAds;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeManager;
import com.norviria.theme.ThemeViewFactory;
import com.norviria.ui.activity.LauncherActivity;
import com.norviria.ui.activity.VoiceInputNotInstalledActivity;

import app.spelling.DictionaryStore;
import language.Transliterator;
import suggestion.SuggestionProvider;
import suggestion.SuggestionTask;
import app.util.AnalyticsEvents;
import app.util.ContextUtilsKt;
import app.util.DisplayUtils;
import util.KeyCodeLabels;
import app.util.KeyCodeMapping;
import app.util.KeyboardUtils;
import app.util.TextCharUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import content.ContentLoader;
import content.ContentMessage;

public class SoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener,
        SuggestionProvider.Callback {
    /**
     * Set in onCreate and returned by getInstance; it refers to the most recently created service.
     */
    private static SoftKeyboard instance;
    /**
     * handleCharacter reads this by position, using the key code minus 32000, so reordering the
     * entries changes what those keys type.
     */
    private static String[] conjunctTable = new String[]{
            "\u0924\u094D\u0930", // त्र
            "\u0928\u094D\u0939", // न्ह
            "\u0915\u094D\u0937", // क्ष
            "\u0915\u094C",       // कौ
            "\u092E\u094D\u0939", // म्ह
            "\u091C\u094D\u091E", // ज्ञ
            "\u0939\u0943",       // हृ
            "\u0936\u094D\u0930",  // श्र
            "\u0905\u0902", //  अं
            "\u0905:", // अ:
            "\u0924\u094d\u0924", // त्त
            "\u0930\u0942",
            "\u0926\u094d\u0935"
    };
    private static String[] punctuationChars = new String[]{
            "!",
            "।", // devnagari purna viram
            "\"",
            "'",
            ",",
            ":",
    };
    private static List punctuationList = new ArrayList<String>();

    static {
        punctuationList.addAll(Arrays.asList(punctuationChars));
    }

    /**
     * Main keyboard object
     */
    private DemoKeyboard transliteratedKeyboard;
    /**
     * When shifted, this layout's codes go through KeyCodeMapping instead of being upper-cased.
     */
    private DemoKeyboard mppKeyboard;
    private DemoKeyboard standardKeyboard;
    /**
     * Shift on the standard layout swaps to this separate layout instead of setting a shift state.
     */
    private DemoKeyboard standardShiftKeyboard;
    private DemoKeyboard qwertyKeyboard;
    private DemoKeyboard symbolsKeyboard;
    private DemoKeyboard symbolsShiftKeyboard;
    /**
     * Chosen for number, phone and date-time fields.
     */
    private DemoKeyboard numericKeyboard;

    /**
     * Theme Friendly top-bar
     */
    private FrameLayout candidateContainer;
    private RelativeLayout rootView;
    private TopBarView topBar;

    /**
     * The letter layouts that cycling, toggling and the picker move between; keyboardIndex is a
     * position in it and is saved under pref_KEYBOARD.
     */
    private DemoKeyboard[] keyboardCycle;
    private int keyboardIndex;

    /**
     * Builds the themed keyboard views, top bars and popups.
     */
    private ThemeViewFactory themeManager;
    private ContentLoader richContentPanel;
    /**
     * The picker popup that showPopup attaches; its list items pick layouts through cycleKeyboard.
     */
    private FrameLayout popupLayout;

    /**
     * Currently active keyboard
     */
    private DemoKeyboard currentKeyboard;
    FirebaseAnalytics analytics;
    private String wordSeparators;


    /**
     * all letters typed buffer
     */
    public StringBuilder composingText = new StringBuilder();
    /**
     * The last list handed to the top bar, or null once cleared; pickSuggestion indexes into it.
     */
    private List suggestions = new ArrayList<String>();

    /**
     * Modifier state for hardware keys, kept by MetaKeyKeyListener in handleUnicodeKey and
     * onKeyUp.
     */
    private long metaState;
    /**
     * Enables autocorrection in commitComposing and hardware-key composing; set per field in
     * onStartInput.
     */
    private boolean mAutoSuggest = true;
    private boolean autoSpace = true;
    /**
     * When true, no SuggestionTask is started; set for passwords, auto-complete, number, phone and
     * date fields.
     */
    private boolean suggestionsDisabled = false;
    /**
     * False while the emoji panel replaces the keyboard, which keeps the candidates hidden.
     */
    private boolean candidatesShown = true;

    private BroadcastReceiver themeChangeReceiver;
    /**
     * Time of the last single shift tap, reset to 0 after a double tap, for the 800 ms caps lock
     * window.
     */
    private long lastShiftTime;
    /**
     * Set by a shift double tap and cleared by the next shift tap; while it is set, autoDeshift
     * leaves shift on.
     */
    private boolean capsLocked;

    private KeyboardSettings settings;
    /**
     * When true, non-word characters stay composing instead of being committed at once; set for
     * number, phone and date fields.
     */
    private boolean suppressSuggestions = false;

    /**
     * MIME types the current editor accepts as committed content.
     */
    private List<String> stickerMimeTypes = new ArrayList<>();
    private String targetPackage = null;
    /**
     * The form that a backspace revert restores after autocorrection.
     */
    private String typedWord = "";
    /**
     * The text committed for the last autocorrected word; its length plus one is removed on
     * revert.
     */
    private String correctedWord = "";
    /**
     * Set around this service's own deletes so onUpdateSelection ignores them, and so the next
     * commit skips autocorrection.
     */
    private boolean ignoreSelectionUpdate = false;
    /**
     * True right after a commit changed the word; cleared by the next non-separator key or a large
     * cursor jump.
     */
    private boolean autoCorrected = false;
    private LatinKeyboardView keyboardView;
    /**
     * The width the layouts were last built for.
     */
    private int lastWidth;
    /**
     * Editor completions, kept so pickSuggestion can commit the chosen one.
     */
    private CompletionInfo[] completions;
    /**
     * True only for auto-complete fields in fullscreen.
     */
    private boolean completionMode;
    /**
     * Every built layout, restyled together when a theme is applied.
     */
    private List keyboardList = new ArrayList<Keyboard>();
    private VoiceInputTrigger voiceInput;
    /**
     * The running suggestion fetch, cancelled when a newer buffer needs one.
     */
    private SuggestionTask suggestionTask = null;

    /**
     * Only in completion mode does a right swipe commit the first editor completion; otherwise it
     * does nothing.
     */
    @Override
    public void swipeRight() {
        Timber.d("log");
        if (completionMode)
            pickFirstSuggestion();
    }

    @Override
    public void swipeLeft() {
        Timber.d("log");
        // Takes the same path as the delete key, so a swipe can also undo an autocorrection.
        handleBackspace();
    }

    @Override
    public void swipeDown() {
        Timber.d("log");
        // Commits any composing word before hiding, through handleClose.
        handleClose();
    }

    @Override
    public void swipeUp() {
        Timber.d("log");
    }

    @Override
    public void onPress(int primaryCode) {
        Timber.d("primaryCode: %s", KeyCodeLabels.toLabel(primaryCode));
        // Updates the key preview as soon as the key goes down.
        KeyboardUtils.updatePreview(keyboardView, primaryCode);
        Timber.d("log");
    }

    @Override
    public void onRelease(int primaryCode) {
        Timber.d("log");
    }

    @Override
    public void onBindInput() {
        super.onBindInput();
        Timber.d("log");
    }

    @Override
    public void updateFullscreenMode() {
        // Any exception from the framework's fullscreen recalculation is recorded in Crashlytics
        // and swallowed, so the service keeps running.
        try {
            super.updateFullscreenMode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        Timber.d("log");
        // Outside fullscreen, the content inset is moved up to the visible top so the app lays
        // itself out above the whole visible keyboard area, candidates view included.
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    /**
     * InputMethodService callback - called during boot time.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag("SoftKeyboard")
                .v("log");
        // Set first so getInstance returns this service as soon as creation has begun.
        instance = this;

        // Each character of this resource string is a separator tested by isWordSeparator.
        wordSeparators = getResources().getString(R.string.word_separators);
        // The loader service starts only when the shared DictionaryStore has not loaded yet;
        // commitComposing reads the dictionary from the same store.
        if (!DictionaryStore.getInstance().isLoaded()) {
            this.startDictionaryLoader();
        }
        KeyFeedback.init(getApplicationContext());
        // Must run before initKeyboards, which reads settings.keyboardHeight.
        loadPreferences();
        // Later changes arrive in onSharedPreferenceChanged, which reloads settings and rebuilds
        // layouts when the height changes.
        PreferenceManager.getDefaultSharedPreferences(getApplication())
                .registerOnSharedPreferenceChangeListener(this);
        // firebase
        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        themeManager = new ThemeViewFactory(this);

        // initialize rich content panel
        richContentPanel = new ContentLoader(getBaseContext());
        // Panel callbacks lead back into this service: picked content goes to
        // handleContentMessage, the keyboard button restores the input view, and its backspace
        // uses handleBackspace like the key does.
        richContentPanel.setOnContentSelectedListener(message -> handleContentMessage(message));
        richContentPanel.setOnShowKeyboardListener(view -> onShowInputClick(view));
        richContentPanel.setOnBackspaceListener(view -> onBackspaceClick(view));
        // Builds every layout and keyboardCycle now, because onCreateInputView indexes
        // keyboardCycle.
        initKeyboards();

        voiceInput = new VoiceInputTrigger(this, this);
    }

    @Override
    public View onCreateCandidatesView() {
        Timber.d("log");
        // A view can have only one parent, so a container kept from an earlier call is detached
        // and emptied before wrapTopBar refills it.
        if (candidateContainer != null && candidateContainer.getParent() != null) {
            ((ViewGroup) candidateContainer.getParent()).removeView(candidateContainer);
            candidateContainer.removeAllViews();
        }

        setCandidatesViewShown(true);
        // The extract view is shown only when the framework would choose fullscreen.
        setExtractViewShown(onEvaluateFullscreenMode());
        return wrapTopBar(getTopBarView());

    }

    @Override
    public View onCreateInputView() {
        Timber.d("log");
        // A fresh root is built on each call; the keyboard view and the picker popup are both
        // children of this layout.
        rootView = (RelativeLayout) getLayoutInflater().inflate(R.layout.input,
                null, false);

        // Starts on the saved cycle layout; initKeyboards has already clamped keyboardIndex.
        currentKeyboard = keyboardCycle[keyboardIndex];

        keyboardView = createKeyboardView();
        keyboardView.setKeyboard(currentKeyboard);
        rootView.addView(keyboardView);

        FrameLayout popup = buildPopupLayout();
        bindPopupLayout(popup);

        // Registered only once per service, even if the input view is created again; onDestroy
        // unregisters it.
        if (themeChangeReceiver == null) {
            themeChangeReceiver = new ThemeChangeReceiver();
            IntentFilter filter = new IntentFilter("com.norviria.THEME_CHANGE");
            LocalBroadcastManager.getInstance(this).registerReceiver(themeChangeReceiver, filter);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("log");
        PreferenceManager.getDefaultSharedPreferences(getApplication())
                .unregisterOnSharedPreferenceChangeListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeChangeReceiver);
    }

    @Override
    public void onInitializeInterface() {
        Timber.d("log");
        // Nothing is rebuilt while qwertyKeyboard is still null, that is, before initKeyboards has
        // run once.
        if (qwertyKeyboard != null) {
            // Keyboards are rebuilt only when the available width changes
            int maxWidth = getMaxWidth();
            // lastWidth starts at 0, so the first call with built layouts rebuilds them; after
            // that, layouts are rebuilt only when the width changes.
            if (maxWidth == lastWidth) {
                return;
            }
            lastWidth = maxWidth;
            initKeyboards();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        Timber.d("log");
        // Every preference change reloads the whole KeyboardSettings object, whatever key changed.
        loadPreferences();
        // Only a height change needs new layouts and a new themed view, since key sizes are set
        // when a layout is built.
        if ("pref_keyboard_height".equals(key)) {
            initKeyboards();
            replaceKeyboardView(createKeyboardView());
        }
    }

    /**
     * Returns the last saved cycle position, or 0 if none was saved.
     */
    private int getSavedKeyboardIndex() {
        Timber.d("log");
        return PreferenceManager.getDefaultSharedPreferences(getApplication())
                .getInt("pref_KEYBOARD", 0);
    }

    private void initKeyboards() {
        Timber.d("log");

        // Every layout gets the same screen width and scaled height, so switching layouts keeps
        // the keyboard's size.
        int width = DisplayUtils.getScreenWidth(getBaseContext());
        int height = KeyboardUtils.getKeyboardHeightScaled(getBaseContext(), this.settings.keyboardHeight);

        qwertyKeyboard = new DemoKeyboard(this, R.xml.qwerty, DemoKeyboard.KeyboardLayout.QWERTY, width, height);
        qwertyKeyboard.setShiftable(true);

        transliteratedKeyboard = new DemoKeyboard(this, R.xml.qwerty_np_trans,
                DemoKeyboard.KeyboardLayout.QWERTY_TRANSLITERATED, width, height);
        transliteratedKeyboard.setShiftable(true);

        mppKeyboard = new DemoKeyboard(this, R.xml.qwerty_np_mpp, DemoKeyboard.KeyboardLayout.MPP, width, height);
        mppKeyboard.setShiftable(true);

        standardKeyboard = new DemoKeyboard(this, R.xml.qwerty_np_standard,
                DemoKeyboard.KeyboardLayout.STANDARD, width, height);
        standardShiftKeyboard = new DemoKeyboard(this, R.xml.qwerty_np_standard_shift,
                DemoKeyboard.KeyboardLayout.STANDARD_SHIFTED, width, height);

        // This order sets the -7 cycle order, the meaning of the saved pref_KEYBOARD value and the
        // picker positions; the -22 toggle swaps positions 0 and 1.
        keyboardCycle = new DemoKeyboard[]{
                transliteratedKeyboard, qwertyKeyboard, mppKeyboard, standardKeyboard
        };

        int keyboartIndexPref = getSavedKeyboardIndex();
        // A saved index beyond the cycle length falls back to the first layout.
        keyboardIndex = (keyboartIndexPref >= keyboardCycle.length) ? 0 : keyboartIndexPref;

        symbolsKeyboard = new DemoKeyboard(this, R.xml.symbols, DemoKeyboard.KeyboardLayout.SYMBOLS, width, height);
        numericKeyboard = new DemoKeyboard(this, R.xml.numeric, DemoKeyboard.KeyboardLayout.NUMERIC, width, height);
        symbolsShiftKeyboard = new DemoKeyboard(this, R.xml.symbols_shift,
                DemoKeyboard.KeyboardLayout.SYMBOLS_SHIFTED, width, height);

        // These are the layouts that buildKeyboardView restyles for a theme; the shift and symbol
        // layouts are in this list but not in the cycle.
        keyboardList.addAll(Arrays.asList(
                qwertyKeyboard,
                transliteratedKeyboard,
                mppKeyboard,
                standardKeyboard,
                standardShiftKeyboard,
                symbolsKeyboard,
                numericKeyboard,
                symbolsShiftKeyboard
        ));
    }

    private LatinKeyboardView createKeyboardView() {
        Timber.d("log");
        ThemeManager themeManager = NorviRia.getInstance().getThemeManager();
        Theme2 ka = themeManager.getCurrentTheme();

        return buildKeyboardView(ka);
    }

    private LatinKeyboardView buildKeyboardView(Theme2 theme) {
        Timber.d("log");
        // Returns null when the factory gives no view or no layout is chosen yet;
        // replaceKeyboardView then keeps the old view.
        LatinKeyboardView kb = themeManager.createKeyboardView(theme);
        if (kb == null || currentKeyboard == null) {
            return null;
        }

        // Restyles every built layout for the theme, so any layout later set on this view matches
        // it.
        themeManager.applyThemeToKeyboards(keyboardList, theme);

        // This service receives every key action from the new view.
        kb.setOnKeyboardActionListener(this);
        kb.setKeyboard(currentKeyboard);
        kb.setHapticFeedbackEnabled(true);
        kb.setSoundEffectsEnabled(true);
        kb.setLongClickable(true);
        return kb;
    }

    private TopBarView getTopBarView() {
        Timber.d("log");
        ThemeManager themeManager = NorviRia.getInstance().getThemeManager();
        return buildTopBar(themeManager.getCurrentTheme());
    }

    private TopBarView buildTopBar(Theme2 theme) {
        Timber.d("log");
        // Kept in topBar so later suggestion and ad updates go to the newest bar.
        topBar = themeManager.createTopBar(theme);
        topBar.setService(this);
        return topBar;
    }

    private FrameLayout wrapTopBar(TopBarView tb) {
        Timber.d("log");
        // One container is reused across calls, so the candidates view already handed to the
        // framework shows the newest bar after a theme change.
        if (candidateContainer == null) {
            candidateContainer = new FrameLayout(this);
        } else {
            candidateContainer.removeAllViews();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        candidateContainer.addView(tb, params);
        topBar = tb;
        return candidateContainer;
    }

    private FrameLayout buildPopupLayout() {
        Timber.d("log");
        ThemeManager manager = NorviRia.getInstance().getThemeManager();
        FrameLayout popup = themeManager.createPopupLayout(manager.getCurrentTheme());
        return popup;
    }

    private FrameLayout buildPopupLayoutForTheme(Theme2 theme) {
        Timber.d("log");
        return themeManager.createPopupLayout(theme);
    }


    private void bindPopupLayout(FrameLayout popup) {
        Timber.d("log");
        // Tapping the popup's frame removes it; tapping a list item picks a layout through
        // cycleKeyboard.
        popup.setOnClickListener(view -> onPopupDismissClick(view));
        ListView lstView = popup.findViewById(R.id.listView1);
        lstView.setOnItemClickListener((adapterView, view, position, id) ->
                onPopupItemClick(adapterView, view, position, id));
        // showPopup and removePopupView work on this popup from now on.
        this.popupLayout = popup;

    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        Timber.d("log");
    }

    /**
     * This is the main point where we do our initialization of the input method
     * to begin operating on an application.  At this point we have been
     * bound to the client, and are now receiving all of the detailed information
     * about the target of our edits.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        Timber.d("log");
        final int MODE_TEXT = InputType.TYPE_CLASS_TEXT;
        final int MODE_NUM = InputType.TYPE_CLASS_NUMBER;
        final int MODE_PHONE = InputType.TYPE_CLASS_PHONE;
        final int MODE_DATETIME = InputType.TYPE_CLASS_DATETIME;

        // Each new field starts with an empty buffer and no picker popup.
        composingText.setLength(0);
        removePopupView();
        // Cleared here and set again below only for number, phone and date-time fields.
        suppressSuggestions = false;

        // Reset our state.  We want to do this even if restarting, because
        // the underlying state of the text editor could have changed in any way.
        if (!restarting) {
            // Clear shift states.
            metaState = 0;
        }

        // These are switched off here and turned on again only for the text class below, so other
        // classes get no auto suggestion, auto space or completion mode.
        mAutoSuggest = false;
        autoSpace = false;
        completionMode = false;
        completions = null;

        suggestionsDisabled = false;

        String mode = "text";

        // The class bits choose the layout and flags; mode only names the field type for the
        // analytics event.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case MODE_TEXT:
                // For text classes, onStartInputView later replaces this with the saved cycle
                // layout.
                currentKeyboard = mppKeyboard;
                mAutoSuggest = true;
                autoSpace = true;

                // Only one variation value can match, but auto-complete is a separate flag bit;
                // when it is also set, it overwrites mode and the flags.
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mode = "password";
                    mAutoSuggest = false;
                    autoSpace = false;
                    suggestionsDisabled = true;
                }

                if (variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    mode = "web_password";
                    mAutoSuggest = false;
                    autoSpace = false;
                    suggestionsDisabled = true;
                }

                // Email, URI and filter fields keep auto space and suggestions but lose auto
                // suggestion, so commitComposing skips autocorrection there.
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    mode = variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ? "email" : variation == InputType.TYPE_TEXT_VARIATION_URI ? "uri" : "filter";
                    mAutoSuggest = false;
                }

                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    mode = "autoComplete";
                    suggestionsDisabled = true;
                    mAutoSuggest = false;
                    // Editor completions are used only in fullscreen, where the editor itself is
                    // hidden; in that mode updateCandidates starts no suggestion tasks.
                    completionMode = isFullscreenMode();
                }
                // forceCaps lets the field's initial caps mode apply when no input connection
                // exists yet.
                updateShiftState(attribute, true);
                break;
            case MODE_NUM:
                currentKeyboard = numericKeyboard;
                mode = "number";
                suggestionsDisabled = true;
                suppressSuggestions = true;
                break;
            case MODE_PHONE:
                currentKeyboard = numericKeyboard;
                mode = "phone";
                suggestionsDisabled = true;
                suppressSuggestions = true;
                break;
            case MODE_DATETIME:
                currentKeyboard = numericKeyboard;
                mode = "date_time";
                suggestionsDisabled = true;
                suppressSuggestions = true;
                break;
            default:
                // Any other class, including TYPE_NULL, gets the plain qwerty layout with
                // suggestions still enabled.
                currentKeyboard = qwertyKeyboard;
                updateShiftState(attribute, true);
                mode = "other";
                break;
        }

        // Every cycle layout also gets the field's IME options, so whichever layout the user
        // switches to is set up for this field.
        currentKeyboard.setImeOptions(getResources(), attribute.imeOptions);
        for (DemoKeyboard keybaord : keyboardCycle) {
            keybaord.setImeOptions(getResources(), attribute.imeOptions);
        }

        // Candidates are only hidden here; updateSuggestions decides when they are shown again.
        if (suggestionsDisabled) {
            setCandidatesViewShown(false);
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", mode);
        analytics.logEvent("keyboard_shown", bundle);
    }

    /**
     * This is called when the user is done editing a field.  We can use
     * this to reset our state.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        Timber.d("log");
        composingText.setLength(0);
        // clear the top bar text
        updateCandidates();
        // We only hide the candidates window when finishing input on
        // a particular editor, to avoid popping the underlying application
        // up and down if the user is entering text into the bottom of
        // its window.
        setCandidatesViewShown(false);
        // The next field starts from qwerty until onStartInput or onStartInputView chooses a
        // layout.
        currentKeyboard = qwertyKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();
        }
        // An open emoji or sticker panel is hidden so that the next field starts on the keyboard.
        if (richContentPanel != null && richContentPanel.isShowing()) {
            richContentPanel.hide();
        }
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        Timber.d("log");

        // Number, date-time and phone fields get the numeric layout and no suggestions; every
        // other class shows the saved cycle layout.
        suppressSuggestions = false;
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                suggestionsDisabled = true;
                suppressSuggestions = true;
                currentKeyboard = numericKeyboard;
                break;
            default:
                currentKeyboard = keyboardCycle[keyboardIndex];
        }

        // keyboardView must already exist, so onCreateInputView has to have run first.
        keyboardView.setKeyboard(currentKeyboard);

        // Also restores the letters view if the emoji panel replaced it, and starts an ads fetch
        // and a candidate refresh.
        showInputView();

        stickerMimeTypes.clear();
        // Records which MIME types the editor accepts as committed content; handleContentMessage
        // matches sticker types against this list and shares the sticker when none match.
        stickerMimeTypes.addAll(Arrays.asList(EditorInfoCompat.getContentMimeTypes(attribute)));
        // Used as the share target when the editor cannot take a sticker directly, and for the
        // read grant before API 25.
        targetPackage = attribute.packageName;

        if (this.richContentPanel != null) {
            richContentPanel.reset();
        }
        if (voiceInput != null) {
            voiceInput.onStartInputView();
        }
    }

    @Override
    public void onText(CharSequence text) {
        Timber.d("log");
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The batch makes committing the composing word and the new text a single editor update;
        // committing first keeps the word in front of the inserted text.
        ic.beginBatchEdit();
        if (composingText.length() > 0) {
            commitComposing(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo(), false);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {


        Timber.d("oldSelStart: %s, oldSelEnd: %s, newSelStart: %s, newSelEnd: %s, " +
                "candidatesStart: %s, candidatesEnd: %s", oldSelStart, oldSelEnd,
                newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);

        // While this flag is set, selection moves caused by this service's own deletes and
        // re-composing are ignored; commitComposing clears it.
        if (ignoreSelectionUpdate) return;

        // If the current selection in the text view changes, we should
        // clear whatever candidate text we have.

        if (composingText.length() > 0 && (newSelStart != candidatesEnd
                || newSelEnd != candidatesEnd)) {
            // For example, composing "ab" that ends at offset 7, with the cursor then tapped to
            // offset 2, gives newSelStart 2 rather than 7, so the buffer is dropped and the editor
            // keeps the text as typed.
            composingText.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }

        // To handle automatic re-committing behaviour during backspaces
        if (oldSelStart > (newSelStart + 1)) {
            // A jump back of more than one character, such as an old start of 12 and a new start
            // of 8, means more than one backspace happened, so the next backspace no longer undoes
            // an autocorrection.
            autoCorrected = false;
        }
    }

    /**
     * Use this to monitor key events being delivered to the application.
     * We get first crack at them, and can either resume them or let them
     * continue to the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Timber.d("log");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The InputMethodService already takes care of the back key for us, to dismiss the input method if it is shown.
                // However, our keyboard could be showing a pop-up window that back should dismiss first.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DEL:
                // A hardware delete while a word is composing is handled like the soft delete key.
                if (composingText.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                } else {
                    // With nothing composing, the editor deletes the character itself and the
                    // resulting selection update is skipped; this also makes the next
                    // commitComposing skip autocorrection.
                    this.ignoreSelectionUpdate = true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Let the underlying text editor always handle these.
                return false;
            case KeyEvent.KEYCODE_SPACE:
                // The word goes through commitComposing and so may be autocorrected;
                // handleSpecialCode then commits the space.
                commitComposing(getCurrentInputConnection());
                handleSpecialCode(' ');
                return true;
            default:
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyCode(KeyEvent.KEYCODE_A);
                        sendKeyCode(KeyEvent.KEYCODE_N);
                        sendKeyCode(KeyEvent.KEYCODE_D);
                        sendKeyCode(KeyEvent.KEYCODE_R);
                        sendKeyCode(KeyEvent.KEYCODE_O);
                        sendKeyCode(KeyEvent.KEYCODE_I);
                        sendKeyCode(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // Only in fields with auto suggestion are other printable keys routed through the
                // composing buffer; elsewhere the framework handles them.
                if (mAutoSuggest) {
                    if (handleUnicodeKey(keyCode, event)) {
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Timber.d("log");
        // Meta state is tracked only in fields where handleUnicodeKey uses it.
        if (mAutoSuggest) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode,
                    event);

        }
        return super.onKeyUp(keyCode, event);
    }

    private boolean handleUnicodeKey(int keyCode, KeyEvent event) {
        Timber.d("log");
        int unicodeChar;
        // The press is folded into metaState, the character is read with the current modifiers,
        // and then adjustMetaAfterKeypress releases one-shot shift or alt states.
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
        InputConnection connection = getCurrentInputConnection();
        // A zero character means the key prints nothing, so false is returned and onKeyDown passes
        // the key to the framework.
        if (0 != c && connection != null) {
            unicodeChar = c;
            // A dead key sets the combining-accent bit; the mask strips that bit and leaves the
            // bare accent.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                unicodeChar = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            }
            // When the last buffered character and the new one compose into a single character,
            // the buffered one is replaced by the composed result.
            if (this.composingText.length() > 0) {
                char accent = this.composingText.charAt(this.composingText.length() - 1);
                int composed = KeyEvent.getDeadChar(accent, unicodeChar);
                if (composed != 0) {
                    unicodeChar = composed;
                    this.composingText.setLength(this.composingText.length() - 1);
                }
            }
            // Handled as if typed on the soft keyboard, with no alternative key codes.
            onKey(unicodeChar, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This tells us about completions that the editor has determined based
     * on the current text in it.  We want to use this in fullscreen mode
     * to show the completions ourself, since the editor can not be seen
     * in that situation.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        Timber.d("log");
        // Outside completion mode, editor completions are ignored and suggestions come from
        // SuggestionTask.
        if (completionMode) {
            // Kept so pickSuggestion can commit the chosen CompletionInfo itself rather than only
            // its text.
            this.completions = completions;
            if (completions == null) {
                updateSuggestions(null, false, false);
                return;
            }

            List compList = new ArrayList<String>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                if (ci != null)
                    compList.add(ci.getText().toString());
            }
            updateSuggestions(compList, true, true);
        }
    }

    /**
     * Handles a key pressed on the soft keyboard.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        Timber.d("primaryCode: " + primaryCode + ", letter: " + KeyCodeLabels.toLabel(primaryCode));
        // Click feedback runs for every key before it is handled, and any open picker popup is
        // closed.
        KeyFeedback.getInstance().onKeyFeedback(primaryCode, keyboardView);
        removePopupView();
        if (isWordSeparator(primaryCode)) {
            // The word is committed, possibly autocorrected, before the separator is sent; this is
            // why handleBackspace can later remove correctedWord plus exactly this one separator.
            if (composingText.length() > 0) {
                commitComposing(getCurrentInputConnection());
            }
            this.handleSpecialCode(primaryCode);
            updateShiftState(this.getCurrentInputEditorInfo(), false);

            // A space typed on a symbols layout returns to the saved letter layout.
            if (primaryCode == ' ') {
                Keyboard keyboard = keyboardView.getKeyboard();
                if (keyboard == symbolsKeyboard || keyboard == symbolsShiftKeyboard) {
                    currentKeyboard = keyboardCycle[keyboardIndex];
                    keyboardView.setKeyboard(currentKeyboard);
                }
            }
        } else if (primaryCode == -200) {
            // keyboard picker popup
            showPopup();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift(false);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            handleClose();
            return;
        } else if (primaryCode == -100) {
            // launcher app
            openLauncher();
            return;
        } else if ((primaryCode == Keyboard.KEYCODE_MODE_CHANGE && keyboardView != null)) {
            Keyboard current = keyboardView.getKeyboard();
            DemoKeyboard next = symbolsKeyboard;

            // Mode change toggles between symbols and the saved cycle layout; going to symbols
            // commits the word first and unshifts the symbols layout.
            if (current == symbolsKeyboard || current == symbolsShiftKeyboard) {
                next = keyboardCycle[keyboardIndex];
            }

            if (next == symbolsKeyboard) {
                commitComposing(getCurrentInputConnection());
                next.setShifted(false);
            }
            currentKeyboard = next;
            keyboardView.setKeyboard(next);

        } else if (primaryCode == -55 && keyboardView != null) {
            // emoji panel
            showEmojiPanel(false);

        } else if (primaryCode == -7 && keyboardView != null) {
            // cycle through the keyboards

            int next = keyboardIndex + 1;
            // Wraps after the last layout, so with four layouts index 3 goes to 0; the new index
            // is saved at once.
            keyboardIndex = next >= keyboardCycle.length ? 0 : next;
            savePreferredKeyboard();
            currentKeyboard = keyboardCycle[keyboardIndex];

            // The view's shift display is copied from the new layout's own shift and caps state
            // before the layout is shown.
            keyboardView.setShiftedState(currentKeyboard.isShiftActive(), currentKeyboard.isCapsLockActive());
            keyboardView.setKeyboard(currentKeyboard);

        } else if (primaryCode == -22 && keyboardView != null) {
            // toggle between the first two keyboards

            if (keyboardIndex == 0) {
                keyboardIndex = 1;
            } else if (keyboardIndex == 1) {
                keyboardIndex = 0;
            }

            // From positions other than 0 and 1 the index stays the same, so the same layout is
            // set and saved again.
            currentKeyboard = keyboardCycle[keyboardIndex];
            savePreferredKeyboard();

            keyboardView.setShiftedState(currentKeyboard.isShiftActive(), currentKeyboard.isCapsLockActive());
            keyboardView.setKeyboard(currentKeyboard);

        } else if (primaryCode == -4 && keyboardView != null) {
            // voice input
            openVoiceInput();

        } else {
            handleCharacter(primaryCode, keyCodes);
        }

        // Any key other than a separator ends the chance to undo an autocorrection with backspace;
        // for a delete key, handleBackspace has already run by this point.
        if (!isWordSeparator(primaryCode)) {
            autoCorrected = false;
        }
    }

    /**
     * Sends a key code to the editor; a newline is committed as text.
     */
    private void sendKeyCode(int keyCode) {
        Timber.d("log");
        if (this.getCurrentInputConnection() == null) {
            return;
        }

        if (keyCode == 10) {
            this.getCurrentInputConnection().commitText(codePointToString(keyCode), 1);
        } else {
            // Other values are Android key codes, sent as a down event and an up event so the
            // editor sees a full press.
            this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    public void openVoiceInput() {
        Timber.d("log");
        // The locale tag comes from the current layout's language; without the voice input app, an
        // explanatory activity is started in a new task, which a service needs in order to start
        // one.
        if (voiceInput.isInstalled()) {
            voiceInput.startVoiceInput(KeyboardUtils.getLocaleTag(currentKeyboard.getLanguage()));
        } else {
            AnalyticsEvents.logVoiceInputNotInstalled(this.getBaseContext());
            Intent notInstalledIntent = new Intent(this.getApplicationContext(),
                    VoiceInputNotInstalledActivity.class);
            notInstalledIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(notInstalledIntent);
        }
    }

    private void handleSpecialCode(int primaryCode) {
        Timber.d("log");
        // Enter runs the field's editor action when it has one.
        if (primaryCode == 10) {
            EditorInfo ei = getCurrentInputEditorInfo();
            InputConnection conn = getCurrentInputConnection();

            if (ei != null && conn != null) {
                // the no-enter-action flag is kept so that such fields get a plain newline
                switch (ei.imeOptions & 0x400000ff) {
                    // Cases 2 to 7 are the IME_ACTION values go, search, send, next, done and
                    // previous; with the no-enter-action flag 0x40000000 set, done gives
                    // 0x40000006, no case matches, and a newline is sent.
                    case 2:
                        conn.performEditorAction(2);
                        break;
                    case 3:
                        conn.performEditorAction(3);
                        break;
                    case 4:
                        conn.performEditorAction(4);
                        break;
                    case 5:
                        conn.performEditorAction(5);
                        break;
                    case 6:
                        conn.performEditorAction(6);
                        break;
                    case 7:
                        conn.performEditorAction(7);
                        break;
                    default:
                        this.sendKeyCode(primaryCode);
                }

            }
        } else if (primaryCode >= '0' && primaryCode <= '9') {
            // Digits become key events: '0' is 48, and 48 - 41 = 7, which is KeyEvent.KEYCODE_0,
            // with the following digits in order.
            this.sendKeyCode(primaryCode - 41);
        } else {
            InputConnection connection = getCurrentInputConnection();
            if (connection != null) {
                // Anything else is committed as a single char.
                connection.commitText(String.valueOf((char) primaryCode), 1);
            }
        }
    }

    public void pickSuggestion(int index) {
        Timber.d("log");
        // In completion mode, the index points into completions and commits that editor
        // completion, then resets the bar.
        if (completionMode && completions != null && index >= 0 && index < completions.length) {
            CompletionInfo ci = completions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (topBar != null) topBar.resetTopBar();
            updateShiftState(getCurrentInputEditorInfo(), false);
        } else if (suggestions != null && index >= 0 && index < suggestions.size()) {
            commitSuggestion(getCurrentInputConnection(), (String) suggestions.get(index));
        } else {
            if (this.composingText.length() > 0) {
                commitComposing(getCurrentInputConnection());
            }
        }
    }

    public void pickFirstSuggestion() {
        Timber.d("log");
        pickSuggestion(0);
    }

    private String getWordSeparators() {
        Timber.d("log");
        return wordSeparators;
    }

    /**
     * Helper to determine if a given character code is a word separator.
     */
    public boolean isWordSeparator(int code) {
        // On the transliterated layout, '*' and '\\' count as word characters, so they stay in the
        // romanized buffer for the Transliterator.
        if ((code == '*' || code == '\\') && this.currentKeyboard == this.transliteratedKeyboard) {
            return false;
        } else {
            // Other codes are separators when their char form appears in the word_separators
            // resource string.
            return getWordSeparators().contains(String.valueOf((char) code));
        }
    }

    private boolean isTransliterationMode() {
        Timber.d("log");
        return currentKeyboard == transliteratedKeyboard;
    }

    /**
     * Helper to send a character to the editor.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {
        Timber.d("primaryCode: %s", primaryCode);

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            Timber.e("Input connection null when handling character!");
            return;
        }

        // Shift changes the code only while the view is on screen: the mpp layout maps shifted
        // codes through KeyCodeMapping, where a result of 0 keeps the code, and other layouts
        // upper-case it.
        if (isInputViewShown()) {
            if (keyboardView.isShifted()) {
                if (currentKeyboard == mppKeyboard) {
                    int keyCode = KeyCodeMapping.getKeyMap().get(primaryCode);
                    primaryCode = (keyCode != 0) ? keyCode : primaryCode;
                } else {
                    primaryCode = Character.toUpperCase(primaryCode);
                }
            }
        }

        // If nepali conjunts, they already come as unicode chars in keycode.
        if (primaryCode >= 32000 && primaryCode < 32100) {
            // Codes 32000 to 32099 index conjunctTable by their offset, so 32002 appends the third
            // entry; an offset past the table's 13 entries appends the code cast to a char.
            int code = primaryCode - 32000;
            if (code < conjunctTable.length) {
                composingText.append(conjunctTable[code]);
            } else {
                composingText.append((char) primaryCode);
            }

        } else {
            composingText.append((char) primaryCode);
        }

        String typedString = composingText.toString();

        // The buffer keeps the romanized keys and only the displayed composing text is
        // transliterated, so backspace and later commits work on the romanized form.
        if (this.isTransliterationMode()) {
            typedString = Transliterator.getInstance().transliterate(typedString, false);
        }

        getCurrentInputConnection().setComposingText(typedString, 1);
        // Shift and suggestions are refreshed after each character, and autoDeshift then releases
        // a one-shot shift unless caps lock is on.
        updateShiftState(getCurrentInputEditorInfo(), false);
        updateCandidates();
        autoDeshift();

        // Word characters stay composing on letter keyboards so suggestions keep updating
        if ((TextCharUtils.isWordCharacter(primaryCode) || currentKeyboard == transliteratedKeyboard)
                && (mAutoSuggest || autoSpace)
                && currentKeyboard != numericKeyboard
                && currentKeyboard != symbolsKeyboard
                && currentKeyboard != symbolsShiftKeyboard) {
            return;
        }

        // Non-word characters are committed at once unless the field suppresses suggestions, as
        // number, phone and date-time fields do; there they stay composing.
        if (!suppressSuggestions) {
            commitComposing(getCurrentInputConnection());
        }
    }


    public String codePointToString(int primaryCode) {
        // A BMP code point maps to one char; a supplementary one, such as most emoji, maps to a
        // surrogate pair.
        if (Character.charCount(primaryCode) == 1) {
            return String.valueOf((char) primaryCode);
        } else {
            return new String(Character.toChars(primaryCode));
        }
    }

    private void autoDeshift() {
        Timber.d("log");
        KeyboardView kv = keyboardView;
        if (kv == null) {
            Timber.e("Input view null when attempting auto-deshift");
            return;
        }
        Keyboard keyboard = kv.getKeyboard();
        // On these four layouts, shift is released after one character unless caps lock is on;
        // handleShift(true) flips it without counting as a tap toward the caps lock double tap.
        if (keyboard.isShifted() && !capsLocked) {
            if (keyboard == qwertyKeyboard
                    || keyboard == transliteratedKeyboard
                    || keyboard == mppKeyboard
                    || keyboard == standardShiftKeyboard) {
                handleShift(true);
            }
        }
    }

    private void onShowInputClick(View view) {
        this.showInputView();
    }

    private void onBackspaceClick(View view) {
        handleBackspace();
    }

    private void handleBackspace() {
        Timber.d("log");
        if (getCurrentInputConnection() == null) {
            Timber.e("Current input connection null when backspace pressed");
            return;
        }

        int bufferLength = composingText.length();
        // With more than one buffered char, the last character is removed, taking both halves of a
        // surrogate pair: a buffer of "x" plus a two-char emoji (length 3) becomes "x".
        if (bufferLength > 1) {
            if (Character.isLowSurrogate(composingText.charAt(bufferLength - 1))) {
                composingText.delete(bufferLength - 2, bufferLength);
            } else {
                composingText.delete(bufferLength - 1, bufferLength);
            }
            String typedString = composingText.toString();
            if (this.isTransliterationMode()) {
                typedString = Transliterator.getInstance().transliterate(typedString, false);
            }
            getCurrentInputConnection().setComposingText(typedString, 1);
            updateCandidates();
        } else if (bufferLength > 0) {
            // A single buffered char empties the buffer, and committing an empty string replaces
            // the composing region with nothing.
            composingText.setLength(0);
            getCurrentInputConnection().commitText("", 0);
            updateCandidates();
        } else {
            // With nothing composing, a backspace right after an autocorrection undoes it: if
            // "teh" was committed as "the" followed by a space, "the " (3 + 1 chars) is removed
            // and "teh" is composed again.
            if (autoCorrected) {
                getCurrentInputConnection().deleteSurroundingText(correctedWord.length() + 1, 0);
                getCurrentInputConnection().setComposingText(typedWord, 1);
                composingText.append(typedWord);
                // Keeps the resulting selection change from clearing the restored buffer, and
                // makes the next commitComposing skip autocorrection so the same word is not
                // corrected again.
                ignoreSelectionUpdate = true;
            } else {
                // Otherwise a delete key event goes to the editor.
                sendKeyCode(KeyEvent.KEYCODE_DEL);
            }
        }

        updateShiftState(getCurrentInputEditorInfo(), false);
    }

    private void handleShift(boolean autoDeshifting) {
        Timber.d("log");
        KeyboardView kv = keyboardView;
        if (kv == null) {
            return;
        }
        Keyboard currentKeyboard = kv.getKeyboard();
        // On these letter layouts, a user tap either leaves caps lock or counts toward a double
        // tap that sets it.
        if (qwertyKeyboard == currentKeyboard
                || transliteratedKeyboard == currentKeyboard
                || mppKeyboard == currentKeyboard) {

            if (!autoDeshifting) {
                if (capsLocked) {
                    capsLocked = false;
                } else {
                    handleShiftDoubleTap();
                }
            }

            LatinKeyboardView keyboardView = this.keyboardView;
            // Shows shifted when caps lock is on, and otherwise the opposite of the current shift;
            // this toggles on a manual tap and clears shift for autoDeshift.
            keyboardView.setShiftedState(capsLocked || !keyboardView.isShifted(), capsLocked);
        }

        // The standard layout has its own shifted layout, so shift swaps layouts and keeps
        // currentKeyboard in step instead of flipping a state.
        if (standardKeyboard == currentKeyboard || standardShiftKeyboard == currentKeyboard) {
            if (!keyboardView.isShifted()) {
                DemoKeyboard next = this.currentKeyboard = standardShiftKeyboard;
                keyboardView.setKeyboard(next);
                keyboardView.setShiftedState(true, capsLocked);
            } else {
                DemoKeyboard next = this.currentKeyboard = standardKeyboard;
                keyboardView.setKeyboard(next);
                keyboardView.setShiftedState(false, capsLocked);
            }
        } else if (symbolsKeyboard == currentKeyboard) {
            symbolsKeyboard.setShifted(true);
            keyboardView.setKeyboard(symbolsShiftKeyboard);
            symbolsShiftKeyboard.setShifted(true);
        } else if (symbolsShiftKeyboard == currentKeyboard) {
            symbolsShiftKeyboard.setShifted(false);
            keyboardView.setKeyboard(symbolsKeyboard);
            symbolsKeyboard.setShifted(false);
        }
    }

    private void handleShiftDoubleTap() {
        Timber.d("log");
        long time = System.currentTimeMillis();
        // Two taps within 800 ms toggle caps lock, for example taps at t and t+500; lastShiftTime
        // is then reset to 0, so a third tap starts a new pair instead of toggling back.
        if (this.lastShiftTime + 800L > time) {
            this.capsLocked = !this.capsLocked;
            this.lastShiftTime = 0L;
        } else {
            this.lastShiftTime = time;
        }
    }

    private void updateShiftState(EditorInfo attr, boolean forceCaps) {
        Timber.d("log");
        // Only the plain qwerty layout follows the editor's caps mode; other layouts keep the
        // shift they were given.
        if (attr != null && this.keyboardView != null && qwertyKeyboard == this.keyboardView.getKeyboard()) {
            EditorInfo ei = getCurrentInputEditorInfo();
            int caps = 0;
            if (ei != null && ei.inputType != 0) {
                if (getCurrentInputConnection() != null) {
                    // A non-zero caps mode from the connection shows shift; without a connection,
                    // the field's initial caps mode is used only when forced.
                    caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
                } else if (forceCaps) {
                    caps = attr.initialCapsMode;
                }
            }
            this.keyboardView.setShiftedState(this.capsLocked || caps != 0, this.capsLocked);
        }
    }

    private void commitComposing(InputConnection ic) {
        Timber.d("log");
        if (ic == null) {
            return;
        }

        if (composingText.length() > 0) {
            String typedString = composingText.toString();
            // False after a backspace revert or hardware delete has set ignoreSelectionUpdate, and
            // in fields without auto suggestion; all the autocorrection below depends on it.
            boolean autoSuggestionsUsed = !ignoreSelectionUpdate && mAutoSuggest;

            boolean suggested = false;
            // In transliteration mode the buffer holds romanized input; with Nepali autocorrect
            // on, the dictionary may first map it to another romanized form, and suggested records
            // whether it did.
            if (isTransliterationMode()) {
                String latin = composingText.toString();
                typedString = latin;
                if (isNepaliAutoCorrectEnabled()) {
                    typedString = DictionaryStore.getInstance().getDictionary().transliterate(latin);
                    suggested = !latin.equals(typedString);
                }
                typedString = Transliterator.getInstance().transliterate(
                        typedString,
                        autoSuggestionsUsed && isNepaliAutoCorrectEnabled()
                );
                latin = Transliterator.getInstance().transliterate(
                        latin,
                        autoSuggestionsUsed && isNepaliAutoCorrectEnabled()
                );
                // typedWord is what a backspace revert restores: the plain transliteration of the
                // keys when the dictionary changed them, and otherwise the transliterated result.
                typedWord = suggested ? latin : typedString;
            } else {
                typedWord = typedString;
            }

            // English correction needs at least two characters. When both corrections run, the
            // Nepali one sees the English result; the word counts as corrected if either changed it.
            if (autoSuggestionsUsed && isAutoCorrectEnabled() && typedString.length() > 1) {
                // getWordAt's result replaces the word, and autoCorrected is set when it differs;
                // if it returns "the" for "teh", autoCorrected becomes true.
                correctedWord = DictionaryStore.getInstance().getDictionary().getWordAt(typedString);
                autoCorrected = !typedString.equals(correctedWord);
                typedString = correctedWord;
            }
            // Nepali autocorrect is skipped when the romanized input was already corrected
            if (autoSuggestionsUsed && isNepaliAutoCorrectEnabled() && !suggested) {
                correctedWord = DictionaryStore.getInstance().getDictionary().getCompletion(typedString);
                autoCorrected |= !typedString.equals(correctedWord);
                typedString = correctedWord;
            }

            // Cleared so that only one commit after a revert runs without autocorrection.
            ignoreSelectionUpdate = false;
            ic.commitText(typedString, 1);
            // The buffer is emptied after the commit, so updateCandidates resets the bar instead
            // of fetching.
            composingText.setLength(0);
            updateCandidates();
        }
    }

    private void commitSuggestion(InputConnection ic, String suggestion) {
        Timber.d("commitTyped1");
        // An empty suggestion does nothing and leaves the word composing; otherwise the suggestion
        // replaces the composing text and is followed by a space.
        if (suggestion.length() > 0) {
            ic.commitText(suggestion + " ", 1);
            composingText.setLength(0);
            updateCandidates();
        }
    }

    /**
     * Called with the suggestions fetched for the composing text.
     */
    @Override
    public void onSuggestionsFetched(List suggestions) {
        Timber.d("log");
        // Results that arrive after the buffer was emptied are dropped, and the bar returns to its
        // idle state.
        if (composingText.length() > 0) {
            updateSuggestions(suggestions, true, true);
        } else {
            updateSuggestions(null, false, false);
        }
    }

    /**
     * Update the list of available candidates from the current composing text.
     * This will need to be filtered as the user types
     * based on whatever candidate list we got from the service.
     */
    private void updateCandidates() {
        Timber.d("log");
        // In completion mode, only onDisplayCompletions fills the bar.
        if (!completionMode) {
            if (composingText.length() > 0 && !suggestionsDisabled) {
                // The previous task is cancelled before a new one starts for the whole current
                // buffer, in the current layout's language.
                if (suggestionTask != null)
                    suggestionTask.cancel(true);

                suggestionTask = new SuggestionTask(currentKeyboard.getLanguage(), this);
                suggestionTask.execute(composingText.toString());
            } else {
                // An empty buffer or disabled suggestions clear the candidates.
                updateSuggestions(null, false, false);
            }
        }
    }

    private void updateSuggestions(List candidates, boolean showContainer, boolean postProcessSuggestions) {
        Timber.d("suggestions: " + candidates + ", completions: " + showContainer + ", typedWordValid: " + postProcessSuggestions);
        // Stored even when it is not shown, so pickSuggestion indexes into the same list the bar
        // was given.
        this.suggestions = candidates;
        // candidatesShown is false while the emoji panel is up; then, or when the input view is
        // hidden, the candidates view is hidden.
        if (candidatesShown && isInputViewShown()) {
            setCandidatesViewShown(true);
            if (topBar != null) {
                if (candidates == null) {
                    // Without candidates the idle bar is shown, and it is told whether the
                    // editor's text is empty or cannot be read.
                    ExtractedText extractedText = getCurrentInputConnection() != null ? getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0) : null;
                    this.topBar.showTopBar(extractedText == null || TextUtils.isEmpty(extractedText.text));
                } else {
                    topBar.showCandidateBar();
                    topBar.showCandidates(candidates, showContainer, postProcessSuggestions);
                }

            }

        } else {
            setCandidatesViewShown(false);
        }
    }

    /**
     * Rebuilds the keyboard view, top bar and picker popup when a theme change is broadcast
     * locally; a current-theme extra picks that theme, and otherwise the theme manager's current
     * one is used.
     */
    private class ThemeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("log");
            if (intent.getAction()!=null && intent.getAction().equals("com.norviria.THEME_CHANGE")) {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey("current-theme")) {
                    String key = extras.getString("current-theme");
                    NorviRia app = NorviRia.getInstance();
                    ThemeManager manager = app.getThemeManager();
                    Theme2 ka = manager.getThemeByKey(key);
                    // update keyeboard theme
                    replaceKeyboardView(buildKeyboardView(ka));
                    wrapTopBar(buildTopBar(ka));
                    bindPopupLayout(buildPopupLayoutForTheme(ka));
                } else {
                    replaceKeyboardView(createKeyboardView());
                    wrapTopBar(getTopBarView());
                    bindPopupLayout(buildPopupLayout());
                }
            }
        }
    }

    private void replaceKeyboardView(LatinKeyboardView kb) {
        Timber.d("log");
        // Before onCreateInputView has run, or when no view could be built, the old view stays.
        if (rootView == null || kb == null) return;
        rootView.removeView(keyboardView);
        rootView.addView(kb);
        keyboardView = kb;
    }

    private boolean isAutoCorrectEnabled() {
        Timber.d("log");
        // Defaults to enabled before preferences are loaded.
        return settings != null ? settings.englishAutocorrect : true;
    }

    private boolean isNepaliAutoCorrectEnabled() {
        Timber.d("log");
        return settings != null ? settings.nepaliAutocorrect : true;
    }

    private void loadPreferences() {
        Timber.d("log");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // A new settings object is built on every load and handed to KeyFeedback; any unset
        // preference takes the default given here.
        settings = new KeyboardSettings();
        settings.keySound = sp.getBoolean("pref_sound", false);
        settings.hapticEnabled = sp.getBoolean("pref_vibrate", false);
        settings.englishAutocorrect = sp.getBoolean("pref_english_autocorrect", true);
        settings.nepaliAutocorrect = sp.getBoolean("pref_nepali_autocorrect", true);
        settings.dashainTheme = sp.getBoolean("pref_dashain_theme", false);
        settings.keyboardHeight = sp.getFloat("pref_keyboard_height", 1.0f);
        settings.defaultVoiceInputIme = sp.getBoolean("pref_default_voice_input_ime", false);
        KeyFeedback.getInstance().setSettings(this.settings);
    }

    private void savePreferredKeyboard() {
        Timber.d("log");
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplication())
                .edit();
        editor.putInt("pref_KEYBOARD", keyboardIndex);
        // apply writes in the background, and keyboardIndex is already updated in memory.
        editor.apply();
    }

    private void onPopupDismissClick(View view) {
        removePopupView();
    }

    private void onPopupItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        cycleKeyboard(position);
    }

    private void handleClose() {
        Timber.d("log");
        // The composing word is committed before the window hides; closing then dismisses the
        // view's key previews and popups.
        commitComposing(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }

    public void openLauncher() {
        Timber.d("log");
        Intent launchIntent = new Intent(this, LauncherActivity.class);
        // A service has no task of its own, so the launcher starts in a new one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchIntent);
    }

    private void startDictionaryLoader() {
        Timber.d("log");
        Intent load_intent = new Intent(getApplicationContext(),
                DictionaryLoaderService.class);
        getApplicationContext().startService(load_intent);
    }

    private void removePopupView() {
        Timber.d("log");
        // Does nothing when no popup is built or it is not attached.
        if (popupLayout != null && popupLayout.getParent() != null) {
            ViewGroup view = (ViewGroup) popupLayout.getParent();
            view.removeView(popupLayout);
        }
    }

    private void openInputMethodSwitcher() {
        Timber.d("log");
        analytics.logEvent("open_ime_switcher", null);
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showInputMethodPicker();
    }

    protected void cycleKeyboard(int index) {
        Timber.d("log");
        removePopupView();
        int next = 0;
        // Popup position 0 picks cycle index 0, and a position p above 0 picks p + 1: position 1
        // gives index 2 and position 2 gives 3, while position 3 gives 4, which is past the four
        // layouts and opens the system input method picker instead.
        if (index != 0) {
            next = index + 1;
        }
        if (next >= keyboardCycle.length) {
            openInputMethodSwitcher();
        } else {
            keyboardIndex = next;
            savePreferredKeyboard();
            currentKeyboard = keyboardCycle[keyboardIndex];
            keyboardView.setKeyboard(currentKeyboard);
        }
    }

    private void showPopup() {
        Timber.d("log");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (keyboardView != null) {
            // Aligned to the keyboard view's bottom, centered, and lifted by the list margin; the
            // popup is detached first because a view can have only one parent.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, keyboardView.getId());
        }
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_view_bottom_margin);
        if (popupLayout.getParent() != null) {
            ((ViewGroup) popupLayout.getParent()).removeView(popupLayout);
        }
        rootView.addView(popupLayout, params);
    }

    private void showInputView() {
        Timber.d("log");
        // rootView may still be attached from an earlier setInputView, so it is detached before
        // being set again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        setInputView(rootView);
        // Re-enables the candidates that showEmojiPanel turned off.
        candidatesShown = true;
        fetchKeyboardAds();
        updateCandidates();
    }

    public void showEmojiPanel(boolean busy) {
        Timber.d("log");
        View view = richContentPanel.getView();
        richContentPanel.selectTab(busy ? 1 : 0);//pick the position to be selected

        // The panel height covers the keyboard and candidates areas: with a 600 px keyboard, a 120
        // px container and density 3 (40 dp = 120 px), it is 600 + 120 + 30 - 120 = 630 px.
        int high = KeyboardUtils.getKeyboardHeightScaled(this.getBaseContext(), this.settings.keyboardHeight) + candidateContainer.getHeight() + 30 - ContextUtilsKt.dpToPx(40);
        richContentPanel.setPanelHeight(high);
        richContentPanel.notifyDataChanged();// notify datachange

        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The panel replaces the keyboard as the input view until showInputView puts rootView
        // back.
        setInputView(view);
        setCandidatesViewShown(false);
        // Keeps updateSuggestions from showing candidates over the panel.
        candidatesShown = false;

    }

    private void handleContentMessage(ContentMessage message) {
        if (message.getContent() instanceof Emoji) {
            // An emoji is appended to any composing word and committed together with it through
            // commitComposing.
            composingText.append(((Emoji) message.getContent()).emoji);
            commitComposing(getCurrentInputConnection());
        } else if (message.getContent() instanceof Sticker) {
            Sticker sticker = (Sticker) message.getContent();
            for (String supportedMimeType : stickerMimeTypes) {
                if (ClipDescription.compareMimeTypes(sticker.getPack().getMimeType(), supportedMimeType)) {
                    commitContentSticker(message.getContent().getContentUri(),
                            sticker.getPack().getMimeType(),
                            sticker.getPack().getCreditText());
                    return;
                }
            }
            // not supported
            shareSticker(message.getContent().getContentUri(), targetPackage);
        } else if (message.getContent() instanceof ServerSticker) {
            // Server stickers follow the same rule: commit on a match, share otherwise.
            ServerSticker sticker = (ServerSticker) message.getContent();
            for (String supportedMimeType : stickerMimeTypes) {
                if (ClipDescription.compareMimeTypes(sticker.getPack().getMimeType(), supportedMimeType)) {
                    commitContentSticker(message.getContent().getContentUri(),
                            sticker.getPack().getMimeType(),
                            sticker.getPack().getCreditText());
                    return;
                }
            }
            // not supported
            shareSticker(message.getContent().getContentUri(), targetPackage);
        }
    }

    private void commitContentSticker(Uri stickerContentUri, String mimeType, String packageName) {
        // The third argument is the pack's credit text; commitContent uses it as the description
        // label.
        withContentUri(stickerContentUri, uri -> commitContent(uri, mimeType, packageName));
    }

    private void shareSticker(Uri uri, String targetPackage) {
        withContentUri(uri, contentUri -> share(contentUri, targetPackage));
    }

    /**
     * Editors and shares take only content URIs: the sticker (an https URL or an asset) is copied
     * under the app's file provider off the main thread, and its URI handed on on the main thread.
     */
    private void withContentUri(Uri sticker, Consumer<Uri> action) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The copy is named by the sticker's last path segment under cache/images, so stickers
            // with the same file name share one file.
            File file = new File(getCacheDir(), "images/" + sticker.getLastPathSegment());
            file.getParentFile().mkdirs();
            try (InputStream in = "file".equals(sticker.getScheme())
                    ? getAssets().open(sticker.getPath().substring("/android_asset/".length()))
                    : new URL(sticker.toString()).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // The FileProvider URI is handed to the action on the main thread, because the
                // action either commits through the input connection or starts an activity.
                main.post(() -> action.accept(FileProvider.getUriForFile(this, "com.norviria.fileProvider", file)));
            } catch (IOException e) {
                // On a read or write failure the exception is recorded and the action never runs.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }).start();
    }

    private void commitContent(Uri stickerContentUri, String mimeType, String packageName) {
        Timber.d("log");
        InputContentInfoCompat inputContentInfo = new InputContentInfoCompat(
                stickerContentUri,
                new ClipDescription(packageName, new String[]{mimeType}),
                null);
        InputConnection inputConnection = getCurrentInputConnection();
        EditorInfo editorInfo = getCurrentInputEditorInfo();
        int flags = 0;
        // From API 25 the read grant travels with the commit flag; earlier versions get an
        // explicit grant to targetPackage.
        if (Build.VERSION.SDK_INT >= 25)
            flags |= InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
        else
            grantUriPermission(targetPackage, stickerContentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        InputConnectionCompat.commitContent(inputConnection, editorInfo, inputContentInfo, flags, null);
    }

    private void share(Uri uri, String targetPackage) {
        Timber.d("log");
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("image/png");
        // Limited to the editor's own app; the read grant on the intent lets that app open the
        // FileProvider URI.
        i.setPackage(targetPackage);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(i);
        } catch (Exception e) {
            // If no activity in that app accepts the share, a toast says that stickers are not
            // supported.
            Toast.makeText(this, R.string.no_sticker_support, Toast.LENGTH_SHORT).show();
        }
    }

    public static SoftKeyboard getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    /**
     * Fetches the keyboard ads config and shows it in the top bar.
     */
    private void fetchKeyboardAds() {
        Timber.d("log");
        // The fetch uses the app's cache duration, then activate runs, and onAdsLoaded reads the
        // outcome when it completes.
        NorviRia.getInstance().getRemoteConfig().fetch(
                NorviRia.getInstance().getCacheDuration())
                .continueWithTask(task -> continueAdsTask(task))
                .addOnCompleteListener(task -> onAdsLoaded(task));
    }

    private static Task continueAdsTask(Task task) {
        // The fetch task is not inspected, so activation runs whether or not the fetch succeeded.
        return NorviRia.getInstance().getRemoteConfig().activate();
    }

    private void onAdsLoaded(Task task) {
        if (task.getResult() != null) {
            // The activate result is true only when newly fetched values became active; only then
            // are the ads parsed and sent to the bar.
            boolean updated = (boolean) task.getResult();
            if (updated && topBar != null) {
                String adsValue = NorviRia.getInstance()
                        .getRemoteConfig().getString("keyboard_ads");

                KeyboardAds ads = null;
                try {
                    // Unparseable JSON yields an empty KeyboardAds, so the bar still receives a
                    // value.
                    ads = (new Gson()).fromJson(adsValue, KeyboardAds.class);
                } catch (Exception e) {
                    Log.w("keyboard", e.getLocalizedMessage());
                    ads = new KeyboardAds();
                }
                topBar.setKeyboardAdsValue(ads);
            }
        }
    }
}
