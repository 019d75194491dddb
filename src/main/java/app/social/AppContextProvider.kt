package app.social

import android.content.Context
import com.norviria.NorviRia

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
    val context: Context
        get() {
            ensureInitialized()
            return appContext!!
        }

    @JvmStatic
    fun get(): Context = context
}
