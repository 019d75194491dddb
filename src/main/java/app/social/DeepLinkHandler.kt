/*
 * Starts an ACTION_VIEW activity for the uri; if no activity handles it, startActivity throws
 * ActivityNotFoundException.
 */
package app.social

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a post's own page: a view intent on its deep link, for whichever screen handles it. */
object DeepLinkHandler {
    @JvmStatic
    fun open(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
