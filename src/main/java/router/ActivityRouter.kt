package router

import android.content.Context
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/** Opens a notice's link on the app's web page, titled by the "ROUTE_TITLE" extra. */
object ActivityRouter {
    fun open(context: Context, link: String, vararg extras: Pair<String, String>) {
        PaxBizWebViewActivity.open(context, link, extras.toMap()["ROUTE_TITLE"])
    }

    /** The context a route opens from (EnvironmentLongClickListener's case 5). */
    class Holder(val context: Context)
}
