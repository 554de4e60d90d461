package com.mobile.shannon.pax.discover

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

object DiscoverTagController {

    /**
     * A bottom sheet listing contents[i] with icons[i]; a tap passes the row's index to onItemClick.
     */
    fun showBottomListDialog(context: Context, contents: List<String>, icons: List<Int>, onItemClick: (Int) -> Unit): BottomSheetDialog {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        contents.forEachIndexed { index, content ->
            list.addView(TextView(context).apply {
                text = content
                textSize = 15f
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = SizeUtils.dp2px(12f)
                setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(14f), SizeUtils.dp2px(20f), SizeUtils.dp2px(14f))
                icons.getOrNull(index)?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                setOnClickListener { onItemClick(index) }
            })
        }
        return BottomSheetDialog(context).apply {
            setContentView(list)
            show()
        }
    }
}
