package com.mobile.shannon.pax.discover

import android.app.Activity
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

/** The menus a long press shows, as a sheet of rows (DiscoverTagController.showTypeChoose). */
object PopupHelper {
    /**
     * Rows of titles with their icons; the row picked goes to onItemSelected (position, title).
     * The helper and the last Int are the callers' default-argument form.
     */
    @JvmStatic
    fun showMenu(
        helper: PopupHelper, activity: Activity, titles: List<String>, icons: List<Int>?, title: String?,
        selected: String?, onCancel: (() -> Unit)?, onItemSelected: (Int, String) -> Unit, mask: Int
    ) {
        DiscoverTagController.showTypeChoose(activity, titles, icons, title, selected, onCancel = onCancel, onItemSelected = onItemSelected)
    }

    /** A text's menu: its one row copies the text. */
    @JvmStatic
    fun showTextMenu(activity: PaxBaseActivity, text: String?) {
        showMenu(this, activity, listOf(activity.getString(R.string.copy)), null, null, null, null, { _, _ -> ClipboardHelper.copyText(activity, text) }, 0)
    }
}
