package com.mobile.shannon.pax.aigc

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import ui.extensions.setVisibleIf

/** A row's view shown (visible) or gone, [name] naming the lookup (ClickActionListener's case 0: the outline's progress). */
object HolderViewUtils {
    @JvmStatic
    fun toggleView(holder: BaseViewHolder, viewId: Int, name: String, visible: Boolean) = holder.getView<View>(viewId).setVisibleIf(visible)
}
