package slidemenu

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.loadImageWithTransform

/**
 * The slide menu in drawerLayout: its header shows the current user. Once bound it follows
 * UserInfoUpdateEvent until the host unregisters it from EventBus.
 */
class SlideMenuPresenter(val drawerLayout: DrawerLayout, val menuLayout: LinearLayout, val router: ActivityRouter) {

    val context: Context get() = drawerLayout.context

    fun bind() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        refresh()
    }

    /** Shows the current user's avatar and name in the header. */
    fun refresh() {
        val user = UserSession.currentUser
        menuLayout.findViewById<ImageView>(R.id.mHeadIv).loadImageWithTransform(R.drawable.default_icon, user?.figureUrl)
        menuLayout.findViewById<TextView>(R.id.mUserNameTv).text =
            user?.showName ?: user?.username ?: menuLayout.context.getString(R.string.not_logged_in)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        refresh()
    }
}
