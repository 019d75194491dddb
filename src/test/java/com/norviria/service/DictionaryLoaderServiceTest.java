/*
 * Resets DictionaryStore's singleton, starts DictionaryLoaderService and waits for the store to
 * report that it has loaded. It then runs a SuggestionTask for the romanised prefix nep and checks
 * the two Devanagari suggestions it delivers.
 */
package com.norviria.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norviria.softkeyboard.DemoKeyboard.KeyboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import app.spelling.DictionaryStore;
import suggestion.SuggestionTask;

/** The loader service fills the dictionary store on its worker; suggestions then read it. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryLoaderServiceTest {
    /**
     * Set by the SuggestionTask callback and read only after the main looper has been idled.
     */
    private List fetched;

    @Test
    public void loadsTheDictionariesTheSuggestionsRead() throws Exception {
        // A fresh store is made through its private constructor, so a store loaded by an earlier
        // test cannot make isLoaded true too early.
        ReflectionHelpers.setStaticField(DictionaryStore.class, "instance",
                ReflectionHelpers.callConstructor(DictionaryStore.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictionaryLoaderService.class);
        Robolectric.buildService(DictionaryLoaderService.class, intent).create().startCommand(0, 1);
        // Polls up to 500 times at 10 ms, about 5 s. If the store never loads, the loop just ends
        // and the assertion below fails.
        for (int i = 0; i < 500 && !DictionaryStore.getInstance().isLoaded(); i++) Thread.sleep(10);

        // get() waits for the task; idling the main looper afterwards lets any result posted there
        // reach the callback.
        new SuggestionTask(KeyboardLayout.QWERTY_TRANSLITERATED, list -> fetched = list).execute("nep").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("नेपाल", "नेपाली"), fetched);
    }
}
