/*
 * Binds a list of type names and shows a check image on the row equal to selectedType, with an
 * optional icon for each row. Icons are matched to names by index, so the icon list runs parallel
 * to the data.
 */
package com.mobile.shannon.pax.discover

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import ui.extensions.setVisibleIf

class SimpleTypeListAdapter(dataSet: List<String>, iconResources: List<Int>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_choose_type_list, dataSet) {

    var selectedType: String? = null
    var tintEnabled = true

    /**
     * A null or empty icon list becomes null, which hides the icon on every row.
     */
    private val icons: List<Int>? by lazy {
        if (!iconResources.isNullOrEmpty()) {
            iconResources
        } else null
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val mIconIv = helper.getView<ImageView>(R.id.mIconIv)
        val mTypeTv = helper.getView<TextView>(R.id.mTypeTv)
        val mIsSelectedIv = helper.getView<ImageView>(R.id.mIsSelectedIv)
        // indexOf returns the first match, so repeated names all take the first one's icon.
        val index = data.indexOf(item)

        mTypeTv.text = item
        if (item == selectedType) {
            mIsSelectedIv.visibility = View.VISIBLE
        } else {
            mIsSelectedIv.visibility = View.GONE
        }
        if (tintEnabled) {
            mIconIv.setColorFilter(d_2.h(mContext, R.attr.mainTextColor))
        }

        if (icons.isNullOrEmpty()) {
            mIconIv.visibility = View.GONE
        } else {
            // A resource id of 0 hides that row's icon; when icons are present, the list needs at
            // least as many entries as data.
            mIconIv.setVisibleIf(icons!![index] != 0)
            mIconIv.setImageResource(icons!![index])
        }
    }
}
