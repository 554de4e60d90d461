package com.mobile.shannon.pax.home

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import slidemenu.SlideMenuPresenter

/** Refreshes the slide menu each time it opens. */
class AppSlideMenuDrawerListener(val presenter: SlideMenuPresenter) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        presenter.refresh()
    }
}
