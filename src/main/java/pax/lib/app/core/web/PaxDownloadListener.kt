/*
 * Sends each download a platform web page starts to whichever app can view its URL, through an
 * ACTION_VIEW intent started from the web view's context.
 */
package pax.lib.app.core.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebView

/** A download the page starts goes to the browser. */
class PaxDownloadListener(private val webView: WebView) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            // NEW_TASK lets a non-activity context start the intent; when no app takes the URL,
            // the download is dropped silently.
            webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
