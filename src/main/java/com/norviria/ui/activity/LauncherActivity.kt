/*
 * Decides where a launch goes. Once the keyboard is enabled and selected, it opens the link passed
 * in the deeplink extra, or MainActivity when there is none. Otherwise it shows OnBoardingActivity
 * with the launch extras. The launched flag is kept across recreation through the saved state, so
 * the routing runs only once and a later resume just finishes the activity.
 */
package com.norviria.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import lb.KeyboardEnabledChecker

class LauncherActivity : AppCompatActivity() {

    private var launched: Boolean = false


    private fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null)
            launched = savedInstanceState.getBoolean("LAUNCHED_KEY", false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        launched = savedInstanceState.getBoolean("LAUNCHED_KEY")
    }

    override fun onResume() {
        super.onResume()
        run {
            // This flag is set at the end of the first onResume. Coming back to this activity from
            // the screen it opened therefore closes it instead of routing again.
            if (launched) {
                finish()
                return@run
            }

            if (KeyboardEnabledChecker.isKeyboardEnabled(application) && KeyboardEnabledChecker.isKeyboardSelected(application)) {

                val deepLink = intent.getStringExtra("deeplink")
                if (intent == null || intent.extras == null || TextUtils.isEmpty(deepLink)) {
                    openMainScreen()
                    return@run
                }
                // The link is removed from the intent, so later reads of this extra find nothing.
                intent.removeExtra("deeplink")

                if (!TextUtils.isEmpty(deepLink)) {
                    try {
                        // A string that isn't a valid URL, such as an app-scheme link, must still
                        // pass isDeeplink. Otherwise the user sees a toast and MainActivity opens.
                        // Valid URLs go straight to ACTION_VIEW.
                        if (!URLUtil.isValidUrl(deepLink)) {
                            val deeplinkInput = Uri.parse(deepLink)
                            if (!DeeplinkActivity.isDeeplink(this, deeplinkInput)) {
                                Toast.makeText(this, " This is not a valid link", Toast.LENGTH_LONG).show()
                                openMainScreen()
                                return@run
                            }
                        }

                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(deepLink)
                            )
                        )
                        return@run
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(
                            this,
                            " You don't have any browser to open web page",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // This line is reached only after ActivityNotFoundException, when no activity
                // could handle the link.
                openMainScreen()
            } else {
                val intentOnBoard = Intent(this, OnBoardingActivity::class.java)
                // All launch extras, including any deeplink, are forwarded so onboarding receives
                // them.
                if (intent != null && intent.extras != null) {
                    intentOnBoard.putExtras(intent.extras!!)
                }
                startActivity(intentOnBoard)
            }
        }
        launched = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("LAUNCHED_KEY", launched)
    }

    companion object

}
