/*
 * Declares three string operations: transliterate a text, learn a text, and look a text up.
 */
package app.spelling;

public interface Converter {
    String transliterate(String text);
    void learn(String text);
    String lookup(String text);
}
