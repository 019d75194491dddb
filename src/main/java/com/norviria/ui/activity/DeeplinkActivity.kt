/*
 * Turns an incoming link into a stack of app screens, then closes itself. Each delivered intent
 * runs handleIntent, which rebuilds the target intents, passes the normalized link to handleUri
 * and finishes. Links this app doesn't own go to a browser. App-scheme links are rewritten to
 * https on the configured host, and query parameters become a Bundle. The first path segment then
 * picks a route, whose handler launches MainActivity beneath the target screen. Any exception
 * during handling is swallowed, so a malformed or missing link just closes the activity.
 */
package com.norviria.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norviria.R
import com.norviria.softkeyboard.ImePreferences

class DeeplinkActivity: AppCompatActivity() {
  
  private var mainIntent: Intent? = null
  private var themeMenuIntent: Intent? = null
  private var themeDetailIntent: Intent? = null
  private var helpIntent: Intent? = null
  private var preferencesIntent: Intent? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val intent = intent
    handleIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  /**
   * The intents are rebuilt on every call, so extras put on them by an earlier link don't carry
   * over to a later one delivered through onNewIntent.
   */
  private fun handleIntent(intent: Intent) {
    mainIntent = Intent(this, MainActivity::class.java)
    themeMenuIntent = Intent(this, ThemeMenuActivity::class.java)
    themeDetailIntent = Intent(this, ThemeDetailActivity::class.java)
    helpIntent = Intent(this, HelpActivity::class.java)
    preferencesIntent = Intent(this, ImePreferences::class.java)
    try {
      // A null data URI makes the double-bang throw, and the catch below absorbs it. finish runs
      // either way.
      handleUri(intent.data!!.normalizeScheme()!!)
    } catch (e: Exception) {
      //Nothing to do here
    }
    finish()
  }

  private fun handleUri(inputUri: Uri) {
    // make sure this deep link should be handled by me
    if (!isDeeplink(this, inputUri)) {
      val browserIntent = Intent(Intent.ACTION_VIEW)
      browserIntent.data = inputUri
      try {
        startActivity(browserIntent)
      } catch (ex: ActivityNotFoundException) {
        openMain(null)
        Toast.makeText(
          this, " You don't have any browser to open web page", Toast.LENGTH_SHORT
        ).show()
      }
      return
    }
    var uri = inputUri

    // Example: an app-scheme link with path themes/abc keeps its path and query but gets scheme
    // https and the configured host. The parsing below therefore only sees one form.
    if (matchesScheme(this, uri)) {
      uri = buildHttpsUri(uri)
    }
    val pathSegments: MutableList<String> = ArrayList(uri.pathSegments)
    val extras = buildExtrasBundle(uri)
    if (pathSegments.isEmpty()) {
      openMain(extras)
      return
    }
    if (!routePath(pathSegments, extras)) {
      openMain(extras)
    }
  }

  private fun buildHttpsUri(uri: Uri): Uri {
    val host = getString(R.string.host)
    return uri.buildUpon().scheme("https").authority(host).build()
  }

  private fun routePath(pathSegments: MutableList<String>,  extras: Bundle): Boolean {
    // This consumes the first segment and leaves the rest for the handler. An unknown first
    // segment returns false, and handleUri falls back to MainActivity.
    return when (pathSegments.removeAt(0)) {
      "themes" -> openThemes(pathSegments, extras)
      "settings" -> openSettings(pathSegments, extras)
      "createTheme" -> openCreateTheme(pathSegments, extras)
      "help" -> openHelp(pathSegments, extras)
      else -> false
    }
  }

  private fun buildExtrasBundle(uri: Uri): Bundle {
    val extras = Bundle()
    val queryParameterMap = getQueryParameterMap(uri)
    for (key in queryParameterMap.keys) {
      val values = queryParameterMap[key]
      // A key given once becomes a String extra, and a key given several times becomes a String
      // ArrayList. For example, ?tag=a&tag=b yields tag = [a, b].
      if (values!!.size == 1) {
        extras.putString(key, values[0])
      } else if (values.size > 1) {
        extras.putStringArrayList(key, ArrayList(values))
      }
    }
    return extras
  }

  private fun getQueryParameterMap(uri: Uri): Map<String, List<String>> {
    val queryParameters: MutableMap<String, List<String>> = LinkedHashMap()
    for (key in uri.queryParameterNames) {
      queryParameters[key] = uri.getQueryParameters(key)
    }
    return queryParameters
  }

  private fun openMain(extras: Bundle?) {
    startActivity(Intent(this, MainActivity::class.java))
  }

  private fun openSettings(pathSegments: MutableList<String>,  extras: Bundle?): Boolean {
    val intents = ArrayList<Intent?>()
    intents.add(mainIntent)
    intents.add(preferencesIntent)
    // startActivities builds the back stack in list order, so MainActivity sits below the target
    // and Back returns to it.
    startActivities(intents.requireNoNulls().toTypedArray())
    return true
  }

  private fun openThemes(pathSegments: MutableList<String>,  extras: Bundle?): Boolean {
    val intents = ArrayList<Intent?>()
    intents.add(mainIntent)
    intents.add(themeMenuIntent)
    // Only a non-empty second segment adds ThemeDetailActivity on top of the menu. Both screens
    // get the theme id, but only the detail intent gets the query extras.
    if (pathSegments.isNotEmpty()) {
      val themeId = pathSegments.removeAt(0)
      if (themeId.isNotEmpty()) {
        themeMenuIntent?.putExtra("key_theme_id", themeId)
        themeDetailIntent?.putExtra("key_theme_id", themeId)
        extras?.let { themeDetailIntent?.putExtras(it) }
        intents.add(themeDetailIntent)
      }
    }
    startActivities(intents.requireNoNulls().toTypedArray())
    return true
  }

  private fun openCreateTheme(pathSegments: MutableList<String>,  extras: Bundle?): Boolean {
    val intents = ArrayList<Intent?>()
    intents.add(mainIntent)
    themeMenuIntent?.putExtra("key_theme_add", true)
    intents.add(themeMenuIntent)
    startActivities(intents.requireNoNulls().toTypedArray())
    return true
  }

  private fun openHelp(pathSegments: MutableList<String>,  extras: Bundle?): Boolean {
    val intents = ArrayList<Intent?>()
    intents.add(mainIntent)
    intents.add(helpIntent)
    startActivities(intents.requireNoNulls().toTypedArray())
    return true
  }

  companion object {
    private fun matchesScheme(context: Context, uri: Uri): Boolean {
      return context.getString(R.string.appScheme) == uri.scheme
    }

    private fun matchesHost(context: Context, uri: Uri): Boolean {
      return context.getString(R.string.host) == uri.host
    }

    @JvmStatic
    fun isDeeplink(context: Context, uri: Uri): Boolean {
      return matchesScheme(context, uri) || matchesHost(context, uri)
    }
  }
}
