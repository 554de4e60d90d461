package rewrite

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.user.pitayaservice.expertreview.ExpertServiceQrCodeActivity

/** The experts' polishing services ("essay rewrite": English papers, "ps rewrite": study-abroad documents). */
object RewriteServiceLauncher {
    /** Opens the service's contact page under its name, as the Me page's service rows do. */
    fun open(context: Context, type: String?) {
        val title = context.getString(if (type == "ps rewrite") R.string.liuxuewenshurunse else R.string.yingwenlunwenrunse)
        context.startActivity(Intent(context, ExpertServiceQrCodeActivity::class.java).putExtra("title", title))
    }
}
