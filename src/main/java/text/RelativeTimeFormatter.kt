/*
 * Turns counts, elapsed durations and past timestamps into short localized text for the language
 * given at construction. formatRelativeTime uses a clock-and-date form for times more than a day
 * old and hands newer ones to formatDuration. formatCount shortens large numbers by thousand
 * steps. The suffix and unit arrays are read from app resources when the instance is built, so
 * AppContextProvider.context must be ready first. The public methods are synchronized because they
 * share SimpleDateFormat instances, which are not thread-safe.
 */
package text

import android.text.TextUtils
import app.social.AppContextProvider
import app.social.Strings
import com.norvofen.everestdb.LayoutIds
import com.norvofen.everestdb.StringIds
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RelativeTimeFormatter(private val lang: String) {
    private val monthDayYear = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
    private val weekDayAgo = SimpleDateFormat("EEE", Locale.getDefault())
    private val monthDayAgo = SimpleDateFormat("MMM dd", Locale.getDefault())

    private fun formatDate(date: Long, sdf: SimpleDateFormat): String {
        return sdf.format(Date(date))
    }
    /**
     * Twelve-hour clock with an AM/PM marker, in the device's default locale.
     */
    private val defaultClock = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private fun getClock(date: Long): String {
        return defaultClock.format(Date(date))
    }

    /**
     * This is 86,400,000 ms. The week value, 604,800,000, still fits an Int, so the toInt calls
     * below lose nothing.
     */
    private val ONE_DAY = (24 * 60 * 60 * 1000).toLong()
    private val ONE_WEEK = 7 * ONE_DAY
    private val TWO_DAYS = 2 * ONE_DAY

    private fun isMoreThan(time: Long, delta: Int): Boolean {
        return time > delta
    }

    private fun isMoreThanDay(time: Long): Boolean {
        return isMoreThan(time, ONE_DAY.toInt())
    }

    private fun isMoreThanTwoDays(time: Long): Boolean {
        return isMoreThan(time, TWO_DAYS.toInt())
    }

    private fun isMoreThanWeek(time: Long): Boolean {
        return isMoreThan(time, ONE_WEEK.toInt())
    }

    @Synchronized
    fun formatCount(count: Long): String {
        var itemCount = count
        val sb = StringBuilder()
        var extra = ""
        var extendedCount: Long = 0
        var factor = 0
        // Each pass keeps only the hundreds digit of the part being dropped, plus the suffix for
        // that step. Example: 1,234,567 gives hundreds 5 and 1,234 after the first pass, then
        // hundreds 2 and 1 after the second, so the output is 1, then .2, then postFixes[1] as
        // passed through Strings.
        while (isMoreThan(itemCount, 1000)) {
            val hundreds = (itemCount % 1000) / 100
            extendedCount = hundreds
            itemCount /= 1000
            extra = postFixes[factor++]
        }
        sb.append(Strings.toTextWithLabel(itemCount, lang))
        if (extendedCount > 0) {
            sb.append(".")
            sb.append(Strings.toTextWithLabel(extendedCount, lang))
        }
        val s = Strings.passThroughWithKey(extra, lang)
        if (!TextUtils.isEmpty(s)) {
            sb.append(s)
        }
        return sb.toString()
    }

    @Synchronized
    fun formatDuration(dif: Long): String {
        var rest = dif
        val timeAgo = StringBuilder()
        rest /= 1000
        // Sixty seconds or less is shown as the NOW string.
        if (rest <= 60) {
            timeAgo.append(
                Strings.getResourceStringWithKey(
                    AppContextProvider.context,
                    StringIds.NOW,
                    lang
                )
            )
        } else {
            var counter = 0
            // Divides by 60 until the value is 60 or less, counting the divisions, so
            // durationUnits[counter - 1] names the scale. Example: 7,200,000 ms is 7,200 s, which
            // becomes 120 after one division and 2 after two, picking durationUnits[1].
            while (isMoreThan(
                    rest,
                    60
                ) && counter < durationUnits.size
            ) {
                rest /= 60
                counter++
            }
            timeAgo.append(Strings.toTextWithLabel(rest, lang))
            timeAgo.append(" ")
                .append(Strings.passThroughWithKey(durationUnits[--counter].lowercase(Locale.US), lang))
                .append(" ")
            timeAgo.append(
                Strings.getResourceStringWithKey(
                    AppContextProvider.context,
                    StringIds.AGO,
                    lang
                )
            )
        }
        return timeAgo.toString()
    }

    @Synchronized
    fun formatRelativeTime(epochTime: Long): String {
        val s = StringBuilder()
        val rest = System.currentTimeMillis() - epochTime

        // One to two days of elapsed time gives the YESTERDAY string, measured in elapsed
        // milliseconds rather than calendar days. Two to seven days gives the weekday name. Beyond
        // a week it gives month and day, adding the year only for an earlier calendar year. Each
        // date part is inserted before the clock text with a space.
        if (isMoreThanDay(rest)) {
            s.append(Strings.toTextWithKey(getClock(epochTime), lang))
            if (isMoreThanWeek(rest)) {
                s.insert(0, " ")
                val today = Calendar.getInstance()
                val dateCal = Calendar.getInstance()
                dateCal.timeInMillis = epochTime
                if (dateCal[Calendar.YEAR] < today[Calendar.YEAR]) {
                    s.insert(0, Strings.toTextWithKey(formatDate(epochTime, monthDayYear), lang))
                } else {
                    s.insert(0, Strings.toTextWithKey(formatDate(epochTime, monthDayAgo), lang))
                }
            } else if (isMoreThanTwoDays(rest)) {
                s.insert(0, " ")
                s.insert(0, Strings.toTextWithKey(formatDate(epochTime, weekDayAgo), lang))
            } else {
                s.insert(0, " ")
                s.insert(
                    0, Strings.getResourceStringWithKey(
                        AppContextProvider.context,
                        StringIds.YESTERDAY,
                        lang
                    )
                )
            }
        } else {
            s.append(formatDuration(rest))
        }
        return s.toString()
    }

    private val postFixes =
        AppContextProvider.context.resources.getStringArray(LayoutIds.layoutResId)

    private val durationUnits =
        AppContextProvider.context.resources.getStringArray(LayoutIds.layoutItemResId)
}
