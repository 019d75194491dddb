/*
 * Runs one dictionary lookup on AsyncTask's background thread and hands the resulting list to the
 * callback on the main thread. The layout fixed at construction picks the index, and only the
 * first string passed to execute is used. Whatever the branch, the callback gets a fresh list,
 * which is empty while the store is unloaded.
 */
package suggestion;

import android.os.AsyncTask;

import com.norviria.softkeyboard.DemoKeyboard;

import java.util.ArrayList;
import java.util.List;

import app.spelling.DictionaryStore;
import language.Transliterator;

/**
 * Looks up the suggestions for the composing text off the main thread: the English index on the
 * English keyboard, the Nepali and romanised ones on the romanised keyboard, the Nepali one on the
 * others. Nothing is suggested before the dictionaries are loaded.
 */
public class SuggestionTask extends AsyncTask<String, Void, List> {
    private final DemoKeyboard.KeyboardLayout language;
    private final SuggestionProvider.Callback callback;

    public SuggestionTask(DemoKeyboard.KeyboardLayout language, SuggestionProvider.Callback callback) {
        this.language = language;
        this.callback = callback;
    }

    @Override
    protected List doInBackground(String... words) {
        DictionaryStore store = DictionaryStore.getInstance();
        // An unloaded store gives an empty list, never null, so the callback can always iterate.
        if (!store.isLoaded()) {
            return new ArrayList();
        }
        if (language == DemoKeyboard.KeyboardLayout.QWERTY) {
            return new ArrayList(store.getDictionary().getSuggestions(words[0]));
        }
        if (language == DemoKeyboard.KeyboardLayout.QWERTY_TRANSLITERATED) {
            // the romanised buffer: the Devanagari words its transliteration starts, then those
            // the romanised index holds for the latin letters
            String shown = Transliterator.getInstance().transliterate(words[0], false);
            return new ArrayList(store.getDictionary().getPairCandidates(shown, words[0]));
        }
        // Every layout other than the two QWERTY ones falls through to the Nepali candidates.
        return new ArrayList(store.getDictionary().getCandidates(words[0]));
    }

    @Override
    protected void onPostExecute(List suggestions) {
        callback.onSuggestionsFetched(suggestions);
    }
}
