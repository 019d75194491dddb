/*
 * Stores two app settings in the private "keyboard" SharedPreferences file: an update snooze time
 * in seconds and a notification-denied flag. init must run before any accessor, because every
 * getter and setter reads the lateinit field.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Returns 0 when no snooze has been stored yet.
     */
    fun getUpdateSnoozeTimestamp() = sharedPreferences.getLong("UPDATE_SNOOZE_TIMESTAMP_IN_SEC", 0)

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("keyboard", Context.MODE_PRIVATE)
    }

    /**
     * Defaults to true until setFirstNotificationDenied stores a value.
     */
    fun isFirstNotificationDenied() = sharedPreferences.getBoolean("isFirstNotificationDenied", true)

    fun setFirstNotificationDenied(isFirst: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("isFirstNotificationDenied", isFirst)
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    fun setUpdateSnoozeTimestamp(seconds: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong("UPDATE_SNOOZE_TIMESTAMP_IN_SEC", seconds)
        editor.apply()
    }
}
