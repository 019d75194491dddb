package app.util;

public abstract class TextCharUtils {
    public static boolean isWordCharacter(int i) {
        return isIndicOrJoiner(i) || Character.isLetter(i);
    }

    public static boolean isIndicOrJoiner(int i) {
        // Both range bounds are inclusive; 8204 and 8205 also pass.
        return (i >= 2300 && i <= 2416) || i == 8205 || i == 8204;
    }
}
