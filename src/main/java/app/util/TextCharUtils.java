/*
 * Treats a code point as a word character if it is a letter, falls in 2300 to 2416 inclusive, or
 * equals 8204 or 8205.
 */
package app.util;

public abstract class TextCharUtils {
    public static boolean isWordCharacter(int codePoint) {
        return isIndicOrJoiner(codePoint) || Character.isLetter(codePoint);
    }

    public static boolean isIndicOrJoiner(int codePoint) {
        return (codePoint >= 2300 && codePoint <= 2416) || codePoint == 8205 || codePoint == 8204;
    }
}
