package app.tasks

import android.content.Context
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/**
 * Opens links on the app's web page.
 */
object WebNavigator {

    /** A null or blank link opens nothing. */
    fun openLink(context: Context, link: String?) {
        if (!link.isNullOrBlank()) PaxBizWebViewActivity.open(context, link)
    }
}
