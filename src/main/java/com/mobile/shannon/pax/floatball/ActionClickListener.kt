package com.mobile.shannon.pax.floatball

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.pax.R
import ui.extensions.setGoneIf

/** The document chooser's buttons: kind 0 goes back to the folder before, kind 1 closes the password dialog. */
class ActionClickListener(private val view: FloatChooseDocView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            if (view.folderIdStack.isEmpty()) return
            view.currentFolderId = view.folderIdStack.pop()
            view.contentView.findViewById<TextView>(R.id.mTitleTv).text = view.titleStack.pop()
            view.reload()
        } else {
            KeyboardUtils.hideSoftInput(view.dialogContainer)
            view.dialogContainer.setGoneIf(true)
        }
    }
}
