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
    fun getContext(): Context {
        ensureInitialized()
        return appContext!!
    }

    /** Kotlin callers read it as a property. */
    val context: Context
        @JvmName("context") get() = getContext()

    @JvmStatic
    fun get(): Context = getContext()
}
