/*
 * Opens a list dialog with five labels, one for each index 0 to 4, and passes the user's pick to a
 * ListTypeSelectedListener.
 */
package com.mobile.shannon.pax.discover.subscribe

import android.view.View
import app.common.framework.ui.dialog.ListTypeDialog

class ListTypeClickListener(val activity: SubscribeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val typeArray = ArrayList<String>()
        for (i in 0..4) {
            typeArray.add("类型:$i")
        }
        ListTypeDialog.show(activity, typeArray, "类型:3", onSelected = ListTypeSelectedListener(this))
    }
}
