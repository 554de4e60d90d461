/*
 * Page listener for the pager in a reading drawer that sets the drawer's lock mode from the
 * selected page and saves that page in preferences. Page 0 unlocks the drawer and any other page
 * locks it open, the same rule FixTouchSlideDrawerListener applies when the drawer opens.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import prefs.PrefsHolder

class FixTouchSlidePageListener(private val drawerLayout: DrawerLayout?, private val fileType: String?) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
        }
        // Switch the preference store to the "pax_user" file before saving.
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            // The editor is rebuilt from the new preferences so the put below writes to the
            // pax_user file.
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // Book and txt share one key, and every other file type, null included, uses the news key.
        // For example, selecting page 2 of a txt saves 2 under
        // LAST_BOOK_READ_SLIDE_PAGE_SELECT_INDEX.
        SharedPrefsUtils.putPref(
            if (fileType == "book" || fileType == "txt") "LAST_BOOK_READ_SLIDE_PAGE_SELECT_INDEX" else "LAST_NEWS_READ_SLIDE_PAGE_SELECT_INDEX", position
        )
    }
}
