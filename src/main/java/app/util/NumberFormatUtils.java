/*
 * Shortens counts to K, M, B or T forms, and enqueues document requests through a backend
 * singleton's collection and document lookup.
 */
package app.util;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.CounterSnapshot;
import com.norvofen.everestdb.CounterUpdate;
import com.norvofen.everestdb.EverestBackend2;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public abstract class NumberFormatUtils {
    public static String formatCount(long count) {
        // Each step divides by the suffix size and rounds up to one decimal: 1234 gives 1.3K,
        // 999999 gives 1000K, and values below 1000, negatives included, print whole.
        return count < 1000 ? String.valueOf(count) : count < 1000000 ? formatDecimal(count / 1000.0d) + "K" : count < 1000000000L ? formatDecimal(count / 1000000.0d) + "M" : count < 1000000000000L ? formatDecimal(count / 1.0E9d) + "B" : formatDecimal(count / 1.0E12d) + "T";
    }

    public static Task<CounterSnapshot> enqueueRequest(String path, String key) {
        return EverestBackend2.getInstance().collection(path).document(key).enqueue();
    }

    public static Task<CounterUpdate> enqueueRequestNow(String path, String key) {
        return EverestBackend2.getInstance().collection(path).document(key).enqueueNow();
    }

    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // CEILING rounds up, so 2.01 becomes 2.1, while 2.0 prints as 2 because the pattern drops
        // a zero fraction.
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        return decimalFormat.format(value);
    }
}
