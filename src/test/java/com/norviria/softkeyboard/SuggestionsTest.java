/*
 * Drives the SoftKeyboard service under Robolectric to check suggestions, tap-to-commit and
 * autocorrect on typed words. start() must run first in every test: it resets the DictionaryStore
 * singleton, runs the dictionary loader service that the keyboard starts, binds an EditText's
 * input connection, and finds the CandidateView inside the candidates view. After that, type()
 * feeds key codes and drains the main looper, text() reads the editor, shown() reads the bar's
 * candidate list, and tapFirst() touches the bar's left edge. Each test asserts on the editor text
 * and the candidates after a typed sequence.
 */
package com.norviria.softkeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.norviria.service.DictionaryLoaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import app.spelling.DictionaryStore;

/** Suggestions, autocorrect and the dictionaries, on words typed into the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SoftKeyboard ime;
    private EditText editor;
    /**
     * Found by find() inside the view returned by onCreateCandidatesView; shown() and tapFirst()
     * work on it.
     */
    private CandidateView bar;

    /** A keyboard on a fresh process: its dictionaries are loaded by the service it starts. */
    private void start() throws InterruptedException {
        // A freshly constructed DictionaryStore replaces the static singleton, so isLoaded starts
        // false and no words carry over from an earlier test.
        ReflectionHelpers.setStaticField(DictionaryStore.class, "instance",
                ReflectionHelpers.callConstructor(DictionaryStore.class));
        // With the inline executor, AsyncTask work runs on the calling thread, so it has finished
        // before the next line runs.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        // Creating the keyboard must start the loader service. The assertion fails the test if the
        // next started service is any other component.
        Intent loader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DictionaryLoaderService.class.getName(), loader.getComponent().getClassName());
        // Robolectric only records the start request, so the test builds the loader from the
        // captured intent and delivers one start command itself (flags 0, startId 1).
        Robolectric.buildService(DictionaryLoaderService.class, loader).create().startCommand(0, 1);
        // Polls at most 500 times at 10 ms, about 5 s. If loading never finishes, the loop ends
        // without failing, and the suggestion assertions fail later instead.
        for (int i = 0; i < 500 && !DictionaryStore.getInstance().isLoaded(); i++) Thread.sleep(10);

        // The steps follow a real input session: input view, then startInput with the editor's
        // connection, then onStartInputView with the same EditorInfo.
        ime.onCreateInputView();
        editor = new EditText(app);
        editor.setInputType(InputType.TYPE_CLASS_TEXT);
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info from the EditText, so the keyboard sees a plain text
        // field.
        InputConnection ic = editor.onCreateInputConnection(info);
        ime.onCreateInputMethodInterface().startInput(ic, info);
        ime.onStartInputView(info, false);
        // No window is ever shown in this test, so the private flag is set directly.
        ReflectionHelpers.setField(ime, "mDecorViewVisible", true);
        View candidates = ime.onCreateCandidatesView();
        ime.setCandidatesView(candidates);
        bar = find((ViewGroup) candidates);
    }

    /**
     * Depth-first search that returns the first CandidateView found, or null when the tree holds
     * none. A nested group is searched a second time only when the first search found one.
     */
    private CandidateView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CandidateView) return (CandidateView) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    private void type(int... codes) {
        // Each code reaches onKey in order, with null key codes. Idling the looper afterwards runs
        // everything the keys posted to the main thread before any assertion reads state.
        for (int code : codes) ime.onKey(code, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text() {
        return editor.getText().toString();
    }

    private List shown() {
        // A hidden bar gives null and a visible empty bar gives an empty list, so assertions can
        // tell the two apart.
        return bar.getVisibility() == View.VISIBLE ? ReflectionHelpers.getField(bar, "candidates") : null;
    }

    private void tapFirst() {
        // The bar is measured and laid out at exactly 1000x100 so touch coordinates fall on drawn
        // positions. The point (5, 50) is the left edge at mid-height, where the first candidate
        // sits.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 50, 0));
        // The bar is drawn once between the down and up events, with both events at the same point
        // and time.
        bar.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 50, 0));
    }

    @Test
    public void suggestsWhileComposingAndATapCommits() throws Exception {
        start();
        type(-22, 'h', 'e', 'l');                        // English
        // After "hel", exactly these three words must show, in this order.
        assertEquals(Arrays.asList("hello", "help", "helmet"), shown());
        tapFirst();
        // Tapping commits the candidate followed by a space.
        assertEquals("hello ", text());
    }

    @Test
    public void autocorrectsEnglishAndNepaliAsSetAndBackspaceRestores() throws Exception {
        start();
        // The space after "teh" commits the corrected word "the " with its space.
        type(-22, 't', 'e', 'h', ' ');
        assertEquals("the ", text());
        // A -5 right after the correction gives back the word as typed, without the space.
        type(-5);
        assertEquals("teh", text());
        type(' ', -22, -7, -7, -7);                      // Nepali standard
        type('क', 'ी', 'त', 'ा', 'ब', ' ');
        // The Nepali word typed with the wrong vowel sign is replaced on the space, while the
        // restored English word before it is kept.
        assertEquals("teh किताब ", text());
        type(-5);
        assertEquals("teh कीताब", text());

        // commit() writes synchronously, so the next typed word already sees Nepali autocorrect
        // off. With it off, the same word stays as typed.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_nepali_autocorrect", false).commit();
        type(' ', 'क', 'ी', 'त', 'ा', 'ब', ' ');
        assertEquals("teh कीताब कीताब ", text());
    }

    @Test
    public void aWordInNoDictionaryIsLeftAsTyped() throws Exception {
        start();
        type(-22, 'z', 'q', 'x');
        // The bar is visible with no candidates, and a space then leaves the word unchanged.
        assertEquals(Arrays.asList(), shown());
        type(' ');
        assertEquals("zqx ", text());
    }
}
