package navigation

import android.content.Context
import com.mobile.shannon.pax.user.FeedBackActivity

/** Reports of generated content: the report screen is not in the sources, so the feedback screen takes them. */
object ReportNavigator {
    fun openAIGCReport(context: Context, generateType: String?) = FeedBackActivity.launch(context)
}
