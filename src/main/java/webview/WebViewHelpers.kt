/*
 * Helpers that return a fixed error message and detect the WebView's "Webpage not available" title
 * by exact string match.
 */
package webview

import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat

fun WebResourceErrorCompat.defaultErrorMessage(): String {
    return "Something went wrong."
}

val WebView.isWebpageUnavailable: Boolean
    get() = title.equals("Webpage not available")
