package app.tasks

import android.app.Activity
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/**
 * Opens links on the app's web page.
 */
object WebNavigator {

    /** A null or blank link opens nothing. */
    fun openLink(activity: Activity, link: String?) {
        if (!link.isNullOrBlank()) PaxBizWebViewActivity.open(activity, link)
    }
}
