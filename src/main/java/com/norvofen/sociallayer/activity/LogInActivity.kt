/*
 * Shows only a message asking the user to sign in, and finishes with RESULT_OK as soon as a
 * signed-in user is present. If the user leaves any other way, the result stays at the activity's
 * default, RESULT_CANCELED.
 */
package com.norvofen.sociallayer.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.social.Strings
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.StringIds

/**
 * Asks for sign-in (extras "auto-start" and "source"). The sign-in itself is the authentication
 * service's; the screen returns RESULT_OK once a user is signed in, RESULT_CANCELED on back.
 */
class LogInActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this)
        message.text = Strings.getResourceString(this, StringIds.loginRequiredMessage)
        setContentView(message)
    }

    override fun onResume() {
        super.onResume()
        // This check is in onResume rather than onCreate, so it also catches a sign-in completed
        // while the screen was in the background. A user who is already signed in makes the screen
        // close right away.
        if (EverestBackend.getInstance().currentUser != null) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
