/*
 * Singleton front for one shared Converter. transliterate runs the text through it and, when
 * useCorrection is true, passes that output on to lookup.
 */
package language;

import app.spelling.Converter;
import app.spelling.Transliterator2;

/**
 * Romanised Nepali to Devanagari, through the spelling package's Transliterator2 (its word bank
 * and suffix rule). With correction on, the result is replaced by its learned spelling.
 */
public final class Transliterator {
    private static final Transliterator INSTANCE = new Transliterator();
    private final Converter converter = new Transliterator2();

    private Transliterator() {
    }

    public static Transliterator getInstance() {
        return INSTANCE;
    }

    public String transliterate(String text, boolean useCorrection) {
        String result = converter.transliterate(text);
        // Correction works on the transliterated output, not on the input text.
        return useCorrection ? converter.lookup(result) : result;
    }
}
