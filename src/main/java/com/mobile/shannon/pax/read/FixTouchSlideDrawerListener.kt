/*
 * Drawer listener that keeps a reading drawer's lock mode in step with the pager inside it and
 * tidies up on close. Opening the drawer unlocks it while the pager is on page 0 and otherwise
 * locks it open. Closing always unlocks it, hides the soft keyboard and posts a "close"
 * ReadSlideDrawerEvent.
 */
package com.mobile.shannon.pax.read

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.event.ReadSlideDrawerEvent
import org.greenrobot.eventbus.EventBus

class FixTouchSlideDrawerListener(private val drawerLayout: DrawerLayout, private val activity: PaxBaseActivity, private val viewPager: ViewPager?) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
        // A null viewPager never equals 0, so with no pager the drawer is locked open.
        if (viewPager?.currentItem == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            return
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerClosed(drawerView: View) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        KeyboardUtils.hideSoftInput(activity)
        EventBus.getDefault().post(ReadSlideDrawerEvent("close"))
    }
}
