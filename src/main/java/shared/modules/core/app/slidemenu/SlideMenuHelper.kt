package shared.modules.core.app.slidemenu

import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import org.greenrobot.eventbus.EventBus
import com.mobile.shannon.pax.R
import slidemenu.ActivityRouter
import slidemenu.SlideMenuClickListener
import slidemenu.SlideMenuPresenter

/**
 * The slide menu of a screen other than the main one (layout_main_slide_menu in its drawer): the
 * signed-in user's header and the entries of the main screen's menu.
 */
class SlideMenuHelper(val drawerLayout: DrawerLayout, val menuLayout: LinearLayout, val host: Any) : ActivityRouter {

    private val presenter = SlideMenuPresenter(drawerLayout, menuLayout, this)

    /** The entry of the screen that shows the menu; this menu has no entry per screen to mark. */
    var selectedItem: String? = null

    fun setup() {
        presenter.bind()
        val kinds = mapOf(R.id.mHeadIconLayout to 6, R.id.mNotificationLayout to 7, R.id.mFeedbackLayout to 8, R.id.mSettingIv to 9,
            R.id.mPitayaStoreLayout to 0, R.id.mInviteLayout to 1, R.id.mGetPcAppLayout to 2, R.id.mVipLayout to 5)
        kinds.forEach { (id, kind) -> menuLayout.findViewById<View>(id)?.setOnClickListener(SlideMenuClickListener(presenter, kind)) }
    }

    fun selectItem(item: String) {
        selectedItem = item
    }

    fun destroy() {
        EventBus.getDefault().unregister(presenter)
    }
}
