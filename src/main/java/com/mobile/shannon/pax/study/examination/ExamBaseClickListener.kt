package com.mobile.shannon.pax.study.examination

import android.view.Gravity
import android.view.View

/**
 * type picks the action: 0 closes the screen, 1 closes the marks drawer when it is open and the
 * screen otherwise. Favorite (2) and share (3, 4) wait for the collection and share services.
 */
internal class ExamBaseClickListener(private val activity: ExamBaseActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.finish()
            1 -> {
                val drawer = activity.drawerLayout
                if (drawer != null && drawer.isDrawerOpen(Gravity.END)) drawer.closeDrawer(Gravity.END) else activity.finish()
            }
        }
    }
}
