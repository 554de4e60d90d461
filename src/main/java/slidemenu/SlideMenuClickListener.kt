package slidemenu

import android.content.Intent
import android.view.View
import app.tasks.WebNavigator
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity
import com.mobile.shannon.pax.user.FeedBackActivity
import com.mobile.shannon.pax.user.notification.SystemNotificationActivity
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.user.setting.SettingActivity
import com.mobile.shannon.pax.user.userpage.UserActivity

/**
 * Slide-menu items by kind: 0 store, 1 invite, 2 PC app, 3 paper check, 4 AIGC, 5 membership,
 * 6 header, 7 notifications, 8 feedback, 9 settings. Every click closes the menu first.
 */
class SlideMenuClickListener(val presenter: SlideMenuPresenter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.drawerLayout.closeDrawers()
        val context = v.context
        when (kind) {
            // The Pitaya store is the mall's web page; the invite page is the free-membership one.
            0 -> WebNavigator.openLink(context, AppEnvironment.callbackUrl)
            1 -> WebNavigator.openLink(context, AppEnvironment.pitayaWebUrl)
            2 -> PcAppAboutActivity.launch(context)
            5 -> PaxApplication.sApplication.openMembershipUpgrade(context, (context as? PaxBaseActivity)?.getPageSource(), null)
            // The header leads to the user's own page.
            6 -> UserActivity.launch(context, UserSession.currentUser?.id)
            7 -> context.startActivity(Intent(context, SystemNotificationActivity::class.java))
            8 -> FeedBackActivity.launch(context)
            9 -> context.startActivity(Intent(context, SettingActivity::class.java))
            4 -> context.startActivity(Intent(context, AIGCTemplateActivity::class.java))
            3 -> context.startActivity(Intent(context, PaperCheckReleaseActivity::class.java))
        }
    }
}
