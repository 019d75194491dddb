/*
 * Caches the application context from the NorviRia singleton on first use and serves it under
 * several names. Every getter goes through ensureInitialized, so a call made before the
 * Application exists throws IllegalStateException. It also reads and flips the notification
 * setting kept in SocialLayerPreferences.
 */
package app.social

import android.content.Context
import com.norviria.NorviRia
import com.norvofen.everestdb.SocialLayerPreferences

/**
 * The application context for helpers that are not handed one: the program's Application.
 */
object AppContextProvider {
    private var appContext: Context? = null

    /** Takes the Application once it has been created; throws when it has not. */
    @JvmStatic
    fun ensureInitialized() {
        if (appContext == null) {
            appContext = checkNotNull(NorviRia.getInstance()) { "Application not created yet" }.applicationContext
        }
    }

    @JvmStatic
    fun getContext(): Context {
        ensureInitialized()
        // Not null at this point, because ensureInitialized either set the value or threw.
        return appContext!!
    }

    /** Kotlin callers read it as a property. */
    val context: Context
        @JvmName("context") get() = getContext()

    @JvmStatic
    fun get(): Context = getContext()

    /** The user's choice on the notification settings screen, in the social layer's preferences; on until turned off. */
    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        SocialLayerPreferences.create(getContext()).getBoolean(NOTIFICATION_ENABLED, true)

    /** Flips and stores the user's notification choice. */
    @JvmStatic
    fun toggleNotificationSetting() {
        // Reads the current value and writes its negation, so true becomes false; apply saves the
        // change in the background.
        SocialLayerPreferences.create(getContext()).edit()
            .putBoolean(NOTIFICATION_ENABLED, !isNotificationEnabled()).apply()
    }

    private const val NOTIFICATION_ENABLED = "notification_enabled"
}
