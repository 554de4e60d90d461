package com.mobile.shannon.pax.chat

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseViewHolder

/** A tap on a chat row hides the keyboard (kind: 0 the header, 1 a user row, 2 an AI row). */
class RootClickListener(private val holder: BaseViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        KeyboardUtils.hideSoftInput(holder.itemView)
    }
}
