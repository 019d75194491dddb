package text

import app.social.AppContextProvider

object RelativeTimeFormats {

    /**
     * A new formatter on every call, so no date format is shared.
     */
    fun formatterFor(lang: String): RelativeTimeFormatter {
        return RelativeTimeFormatter(lang)
    }

    /**
     * Formats a count, shortening each thousand step with a suffix.
     */
    @JvmStatic
    fun formatCount(count: Long): String {
        // The formatter reads resources when it is built.
        AppContextProvider.ensureInitialized()
        return formatterFor("en").formatCount(count)
    }

    /**
     * @param date
     * @return e.g. Yesterday, 6:30 PM, Apr 9 2018
     */
    @JvmStatic
    fun formatTimeAgo(date: Long): String {
        AppContextProvider.ensureInitialized()
        return formatterFor("en").formatRelativeTime(date)
    }
}
