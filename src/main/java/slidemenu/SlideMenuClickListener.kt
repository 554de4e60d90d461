package slidemenu

import android.view.View
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.event.MainPageSelectEvent
import org.greenrobot.eventbus.EventBus

/**
 * Slide-menu items by kind: 0 store, 1 invite, 2 PC app, 3 paper check, 4 AIGC, 5 membership,
 * 6 header, 7 notifications, 8 feedback, 9 settings. Every click closes the menu first.
 */
class SlideMenuClickListener(val presenter: SlideMenuPresenter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.drawerLayout.closeDrawers()
        when (kind) {
            5 -> PaxApplication.sApplication.openMembershipUpgrade(v.context, (v.context as? PaxBaseActivity)?.getPageSource(), null)
            // The header leads to the user's own page, the "my" tab.
            6 -> EventBus.getDefault().post(MainPageSelectEvent("my"))
            // The screens of the other kinds are not in the build yet.
        }
    }
}
