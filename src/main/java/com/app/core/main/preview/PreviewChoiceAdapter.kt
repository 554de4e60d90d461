package com.app.core.main.preview

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.app.core.common.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** A row of the work preview's pickers: a photo (imagePath) or a named choice; one is checked at a time. */
class PreviewChoice(val name: String, val imagePath: String? = null, val value: Any? = null) {
    var checked = false
}

class PreviewChoiceAdapter : BaseQuickAdapter<PreviewChoice, BaseViewHolder>(R.layout.item_work_choose, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: PreviewChoice) {
        helper.setText(R.id.mNameTv, item.name)
        val image = helper.getView<ImageView>(R.id.mImageIv)
        if (item.imagePath != null) { image.visibility = View.VISIBLE; ImageLoader.loadImage(item.imagePath, image, null) } else image.visibility = View.GONE
        helper.getView<CheckBox>(R.id.mCheckBox).isChecked = item.checked
    }

    /** Checks the row alone, or unchecks it when it was checked; returns whether it is checked now. */
    fun toggle(position: Int): Boolean {
        val item = data[position]
        val checked = !item.checked
        data.forEach { it.checked = false }
        item.checked = checked
        notifyDataSetChanged()
        return checked
    }
}
