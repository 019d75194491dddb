/*
 * Cancels the notification with id 0 when a media stop key event arrives as a media button
 * broadcast.
 */
package com.norvofen.miniapp.broadcast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import androidx.media.session.MediaButtonReceiver

class AudioNotificationListener : MediaButtonReceiver() {
    /**
     * super.onReceive is not called, so MediaButtonReceiver's own handling never runs for these
     * broadcasts.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("pa1", "onReceive: " + intent.action)
        if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            // Both key down and key up pass, so one press of stop cancels twice; the second cancel
            // finds nothing and has no effect.
            if (keyEvent != null && (keyEvent.action == KeyEvent.ACTION_DOWN || keyEvent.action == KeyEvent.ACTION_UP)) {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Cancelling by id alone removes only a notification posted with id 0 and no
                    // tag.
                    notificationManager.cancel(0)
                }
            }
        }
    }
}
