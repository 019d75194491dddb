/*
 * Eagerly created singleton that fills one HighFreqWordBasedDict from raw resources and an asset,
 * then hands it out only as a Transliterator. load runs the steps in a fixed order under the
 * instance lock: roman data as secondary, Nepali Unicode data as primary, English data as
 * phonetic, then corrections. loaded becomes true only after every step succeeds, so callers can
 * poll isLoaded or wait on the instance for notifyAll.
 */
package app.spelling;

import android.content.Context;
import android.util.Log;

import com.norviria.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton which stores the loaded dictionaries.
 */
public class DictionaryStore {

	/**
	 * Created during class initialization, so getInstance never returns null and needs no lock.
	 */
	private static DictionaryStore instance = new DictionaryStore();

	// data structures
	private HighFreqWordBasedDict dictionary;
	private boolean loaded;

	/**
	 * Private constructor
	 */
	private DictionaryStore() {
		this.dictionary = new HighFreqWordBasedDict();
		this.loaded = false;
	}

	/**
	 * Close failures are swallowed because the bytes have already been read by this point.
	 */
	private void closeQuietly(InputStream inputStream) {
		try {
			if (inputStream != null)
				inputStream.close();

		} catch (IOException e) {
		}
	}

	/**
	 * Reads the whole stream; available() is no size for a compressed or partly read resource.
	 */
	private static byte[] readAll(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		// Each read returns at most 4096 bytes, so a 10000-byte resource takes at least three
		// passes (4096, 4096, 1808) before read returns -1.
		while ((read = inputStream.read(buffer)) != -1)
			out.write(buffer, 0, read);
		return out.toByteArray();
	}

	/**
	 * Get the dictionary singleton instance
	 */
	public static DictionaryStore getInstance() {
		return instance;
	}
	private void loadNepaliDictionary(Context context) throws IOException {
		// Load the romanized Databases
		InputStream romanHyphenatedIS = context.getResources()
				.openRawResource(R.raw.binary_dic_nepali_roman_trie);
		InputStream romanHyphenatedContentIS = context.getResources()
				.openRawResource(R.raw.binary_dic_nepali_roman_content);

		byte[] romanHyphenatedBytes = readAll(romanHyphenatedIS);
		byte[] romanHyphenatedContentsBytes = readAll(romanHyphenatedContentIS);

		dictionary.loadSecondary(romanHyphenatedBytes,
				romanHyphenatedContentsBytes);

		// Load the unicode Databases
		InputStream unicodeNEPTrieIS = context.getResources().openRawResource(
				R.raw.binary_dic_nepali_trie);
		InputStream unicodeNEPContentIS = context.getResources()
				.openRawResource(R.raw.binary_dic_nepali_content);

		byte[] unicodeTrieBytes = readAll(unicodeNEPTrieIS);
		byte[] unicodeContentsBytes = readAll(unicodeNEPContentIS);

		dictionary.loadPrimary(unicodeTrieBytes, unicodeContentsBytes);

		 closeQuietly(romanHyphenatedIS);
		 closeQuietly(romanHyphenatedContentIS);
		 closeQuietly(unicodeNEPTrieIS);
		 closeQuietly(unicodeNEPContentIS);
	}

	private void loadEnglishDictionary(Context context) throws IOException {
		InputStream unicodeEngTrieIS = context.getResources().openRawResource(
				R.raw.binary_dic_eng_trie);
		InputStream unicodeEngContentIS = context.getResources()
				.openRawResource(R.raw.binary_dic_eng_content);

		byte[] unicodeEngTrieBytes = readAll(unicodeEngTrieIS);
		byte[] unicodeEngContentsBytes = readAll(unicodeEngContentIS);

		dictionary.loadPhonetic(unicodeEngTrieBytes, unicodeEngContentsBytes);
		closeQuietly(unicodeEngTrieIS);
		closeQuietly(unicodeEngContentIS);
	}

	/**
	 * Return the dictionary
	 */
	public Transliterator getDictionary() {
		return this.dictionary;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Loads the dictionaries from resources and assets.
	 */
	public synchronized void load(Context context) {

		// Calls after a success do nothing; because the method is synchronized, a second caller
		// blocks until the first finishes and then returns here.
		if (this.loaded)
			return;

		InputStream inputStream = null;

		try {
			Log.v("DictionaryStore", "Loading Dictionary.");
			long startTime = System.currentTimeMillis();
			loadNepaliDictionary(context);
			loadEnglishDictionary(context);
			// Measured before the corrections asset is read, so the logged time covers only the
			// binary dictionaries.
			long loadTime = System.currentTimeMillis() - startTime;
			inputStream = context.getAssets().open("nep-correct-dic");
			dictionary.loadCorrections(inputStream);
			// Integer division logs whole seconds, so 2500 ms prints as 2 s.
			Log.v("DictionaryStore", "Dictionary Loaded in: "
					+ (loadTime / 1000) + " s");
			this.loaded = true;
			// notifyAll is legal here because the synchronized method holds this instance's
			// monitor.
			this.notifyAll();
		} catch (Exception e) {
			// Any failure leaves loaded false, so the next call runs every step again on the same
			// dictionary object.
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();

			} catch (Exception exception) {

			}
		}
	}

}
