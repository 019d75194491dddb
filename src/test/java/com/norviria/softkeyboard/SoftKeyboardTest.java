/*
 * Exercises SoftKeyboard without a window manager. start() builds the service, its input view and
 * an EditText with the given input type and IME options, connects them in the framework's order
 * and records editor actions in editorAction. Keys are fed to onKey as integer codes. Helpers read
 * back the editor's text, whether a composing span is open, and the layout, characters and key
 * codes of the LatinKeyboardView found among root's children. Calling start() again replaces the
 * keyboard and editor, while shared preferences carry over within a test.
 */
package com.norviria.softkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ListView;

import com.norviria.R;
import com.norviria.softkeyboard.DemoKeyboard.KeyboardLayout;
import com.norviria.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The keyboard as the system runs it: created, given an editor, and sent key codes. */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SoftKeyboard ime;
    private EditText editor;
    private ViewGroup root;
    /**
     * Last action code from the editor, set by the listener below, which reports the action
     * handled only when the code is above zero.
     */
    private int editorAction;

    private void start(int inputType, int imeOptions) {
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        root = (ViewGroup) ime.onCreateInputView();
        editor = new EditText(app);
        editor.setInputType(inputType);
        editor.setImeOptions(imeOptions);
        editor.setOnEditorActionListener((v, action, event) -> (editorAction = action) > 0);
        EditorInfo info = new EditorInfo();
        // The editor's onCreateInputConnection fills info with its input type and options before
        // the keyboard receives it.
        InputConnection ic = editor.onCreateInputConnection(info);
        ime.onCreateInputMethodInterface().startInput(ic, info);
        ime.onStartInputView(info, false);
        // the system shows the keyboard's window; Robolectric has no window manager for it
        ReflectionHelpers.setField(ime, "mDecorViewVisible", true);
        ime.setCandidatesView(ime.onCreateCandidatesView());
    }

    private void type(int... codes) {
        for (int code : codes) ime.onKey(code, null);
    }

    private String text() {
        return editor.getText().toString();
    }

    private boolean composing() {
        // A composing span start of -1 means nothing is being composed.
        return BaseInputConnection.getComposingSpanStart(editor.getText()) >= 0;
    }

    private DemoKeyboard keyboard() {
        // The keyboard view is found by type among root's children, not by position; the result is
        // null if there is none.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof LatinKeyboardView) {
                return (DemoKeyboard) ((LatinKeyboardView) child).getKeyboard();
            }
        }
        return null;
    }

    private KeyboardLayout layout() {
        return keyboard().getLanguage();
    }

    /** The characters that the shown layout's keys type. */
    private String chars() {
        StringBuilder chars = new StringBuilder();
        for (Keyboard.Key key : keyboard().getKeys()) {
            // Only character keys are kept: codes at or below space, including negative control
            // codes, and codes of 32000 or more are skipped.
            if (key.codes[0] > ' ' && key.codes[0] < 32000) chars.append((char) key.codes[0]);
        }
        return chars.toString();
    }

    /** The code of the shown layout's key with this label. */
    private int code(String label) {
        for (Keyboard.Key key : keyboard().getKeys()) {
            // String.valueOf turns a null label into "null". When no key matches, 0 is returned
            // and would then be sent to onKey.
            if (label.equals(String.valueOf(key.label))) return key.codes[0];
        }
        return 0;
    }

    @Test
    public void typesEnglishOnQwerty() {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        type(-22, -1, -1, 'o', 'k', -1, ' ');  // English; double tap shift: caps lock, then off
        type(-1, 'h', 'i', 'x', -5, ' ');       // shift for one letter; delete
        type(-2, '@', -1, '€', -2);             // symbols, shifted symbols, back
        assertEquals(KeyboardLayout.QWERTY, layout());
        // Code 10 is a newline; in a search field it fires the editor's search action, and the
        // text stays on one line.
        type(10);
        assertEquals("OK Hi @€", text());
        assertEquals(EditorInfo.IME_ACTION_SEARCH, editorAction);

        start(InputType.TYPE_CLASS_TEXT, 0);
        type(-2, -1);                           // shifted symbols: each key types what it shows
        String shown = chars();
        // Every character shown on the shifted symbols layout must type itself, in order.
        for (char c : shown.toCharArray()) type(c);
        assertEquals(shown, text());
    }

    @Test
    public void typesRomanisedNepaliAsDevanagari() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        // A fresh start opens the romanised layout.
        assertEquals(KeyboardLayout.QWERTY_TRANSLITERATED, layout());
        type('h', 'a', 'm', 'r', 'o');
        assertEquals("हाम्रो", text());
        // The transliteration stays composing until a space commits it.
        assertTrue(composing());
        type(' ');
        assertEquals("हाम्रो ", text());
        assertFalse(composing());
    }

    @Test
    public void backspaceAndHardwareSpaceKeepRomanisedNepaliInDevanagari() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        type('h', 'a', 'm', 'i', 'x', -5);
        assertEquals("हामी", text());
        // A hardware space goes through onKeyDown, yet it commits the composed word just as the
        // on-screen space does.
        ime.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        assertEquals("हामी ", text());
        assertFalse(composing());
    }

    @Test
    public void typesNepaliOnStandardAndMppWithConjuncts() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        type(-7, -7, -7);                       // romanised, qwerty, MPP, standard
        assertEquals(KeyboardLayout.STANDARD, layout());
        String keys = chars();
        type('क', -1);                          // shift shows the standard twin, with क्ष
        assertEquals(KeyboardLayout.STANDARD_SHIFTED, layout());
        keys += chars();                        // every letter and sign has a key on one of the two
        for (char c : "कखगघङचछजझञटठडढणतथदधनपफबभमयरलवशषसहअआइईउऊएऐओऔािीुूृेैोौंँ्".toCharArray()) {
            assertTrue(c + " has no key", keys.indexOf(c) >= 0);
        }
        // Code 32002 goes from the shifted standard layout back to the unshifted one.
        type(32002);
        assertEquals(KeyboardLayout.STANDARD, layout());
        type(' ', -7, -7, -7, -1, 'क', 32010, ' ');   // MPP: shifted क is ख, then त्त
        assertEquals("कक्ष खत्त ", text());
    }

    @Test
    public void switchesKeyboards() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        type(-7);
        assertEquals(KeyboardLayout.QWERTY, layout());
        // The chosen layout persists under pref_KEYBOARD, where QWERTY is stored as 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_KEYBOARD", -1));
        type(-22);
        assertEquals(KeyboardLayout.QWERTY_TRANSLITERATED, layout());

        type(-200);                              // long press on space: the picker
        ListView picker = root.findViewById(R.id.listView1);
        // Picker position 2 is expected to be STANDARD. Choosing it also removes the picker, whose
        // list's grandparent becomes null.
        picker.performItemClick(picker, 2, 2);
        assertEquals(KeyboardLayout.STANDARD, layout());
        assertEquals(null, picker.getParent().getParent());

        type(-100);                              // long press on cancel: the launcher
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A number field opens the numeric layout whatever letters were chosen. Its symbols key
        // and then abc lead back to STANDARD, because that choice persists in preferences.
        start(InputType.TYPE_CLASS_NUMBER, 0);
        assertEquals(KeyboardLayout.NUMERIC, layout());
        type('4', '2');
        assertEquals("42", text());
        type(code("#+="));                      // the numeric layout's symbols key, then symbols' abc
        assertEquals(KeyboardLayout.SYMBOLS, layout());
        type(code("abc"));                      // back to the letters chosen above
        assertEquals(KeyboardLayout.STANDARD, layout());
    }

    @Test
    public void keyFeedbackFollowsTheSettings() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Sound and vibration start off, so the first press does not vibrate; after commit() the
        // next press reads the new settings.
        type('a');
        assertFalse(shadowOf(vibrator).isVibrating());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_sound", true).putBoolean("pref_vibrate", true).commit();
        type('b');
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void passwordFieldsTakeLettersAsTypedAndNoEditorIsHarmless() {
        // In a password field even the romanised layout types letters as they are, with no
        // composing span.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 0);
        type(-22, 't');
        assertFalse(composing());
        type('e', 'h', ' ');
        assertEquals("teh ", text());

        // This keyboard never had input started. Typing, deleting and enter must not throw, and
        // composingText stays empty.
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        ime.onCreateInputView();
        type('a', ' ', -5, 10);
        assertEquals(0, ime.composingText.length());
    }
}
