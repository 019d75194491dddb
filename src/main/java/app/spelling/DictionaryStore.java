package app.spelling;

import android.content.Context;
import android.util.Log;

import com.norviria.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton which stores the loaded dictionaries.
 */
public class DictionaryStore {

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

	private void closeQuietly(InputStream inputStream) {
		try {
			if (inputStream != null)
				inputStream.close();

		} catch (IOException e) {
		}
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

		byte[] romanHyphenatedBytes = new byte[romanHyphenatedIS.available()];
		byte[] romanHyphenatedContentsBytes = new byte[romanHyphenatedContentIS
				.available()];

		while (romanHyphenatedIS.read(romanHyphenatedBytes) != -1);
		while (romanHyphenatedContentIS.read(romanHyphenatedContentsBytes) != -1);

		dictionary.loadSecondary(romanHyphenatedBytes,
				romanHyphenatedContentsBytes);

		// Load the unicode Databases
		InputStream unicodeNEPTrieIS = context.getResources().openRawResource(
				R.raw.binary_dic_nepali_trie);
		InputStream unicodeNEPContentIS = context.getResources()
				.openRawResource(R.raw.binary_dic_nepali_content);

		byte[] unicodeTrieBytes = new byte[unicodeNEPTrieIS.available()];
		byte[] unicodeContentsBytes = new byte[unicodeNEPContentIS.available()];

		while (unicodeNEPTrieIS.read(unicodeTrieBytes) != -1);
		while (unicodeNEPContentIS.read(unicodeContentsBytes) != -1);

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

		byte[] unicodeEngTrieBytes = new byte[unicodeEngTrieIS.available()];
		byte[] unicodeEngContentsBytes = new byte[unicodeEngContentIS
				.available()];

		while (unicodeEngTrieIS.read(unicodeEngTrieBytes) != -1);
		while (unicodeEngContentIS.read(unicodeEngContentsBytes) != -1);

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

		if (this.loaded)
			return;

		InputStream inputStream = null;

		try {
			Log.v("DictionaryStore", "Loading Dictionary.");
			loadNepaliDictionary(context);
			loadEnglishDictionary(context);
			long startTime = System.currentTimeMillis();
			long loadTime2 = System.currentTimeMillis() - startTime;
			inputStream = context.getAssets().open("nep-correct-dic");
			dictionary.loadCorrections(inputStream);
			Log.v("DictionaryStore", "Dictionary Loaded in: "
					+ (loadTime2 / 1000) + " s");
			this.loaded = true;
			this.notifyAll();
		} catch (Exception e) {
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
