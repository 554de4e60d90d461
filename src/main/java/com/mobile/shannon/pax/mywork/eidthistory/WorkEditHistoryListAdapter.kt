/*
 * Binds one edit-history row. The creation time and description use the main or the light text
 * color, depending on whether the version is enabled. The icon marks a disabled version with a
 * lock, an enabled auto-save by its source, and an enabled manual save with its own icon.
 */
package com.mobile.shannon.pax.mywork.eidthistory

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.doc.PaxDocEditHistory

class WorkEditHistoryListAdapter(layoutResId: Int, data: MutableList<PaxDocEditHistory>?) : BaseQuickAdapter<PaxDocEditHistory, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: PaxDocEditHistory) {
        val titleView = holder.getView<TextView>(R.id.mTitleTv)
        // createTime is in seconds and is turned into milliseconds before formatting, e.g. 90
        // becomes 90000.
        val timeStr = TimeUtils.millis2String(item.createTime * 1000, "yyyy-MM-dd HH:mm")
        titleView.text = timeStr
        titleView.setTextColor(if (item.enable) {
            d_2.h(mContext, R.attr.mainTextColor)
        } else {
            d_2.h(mContext, R.attr.mainTextColorLight)
        })

        val descriptionView = holder.getView<TextView>(R.id.mDescriptionTv)
        descriptionView.text = item.desc
        descriptionView.setTextColor(if (item.enable) {
            d_2.h(mContext, R.attr.mainTextColor)
        } else {
            d_2.h(mContext, R.attr.mainTextColorLight)
        })

        val iconView = holder.getView<ImageView>(R.id.mIconIv)
        // enable is checked first, so a disabled auto-save still shows the lock. An unknown source
        // such as "tablet" falls back to ic_auto.
        val icon = if (!item.enable) {
            R.drawable.ic_lock
        } else if (item.autoSave) {
            when (item.source) {
                "mobile" -> R.drawable.ic_phone
                "web" -> R.drawable.ic_browser
                "desktop" -> R.drawable.ic_pc
                else -> R.drawable.ic_auto
            }
        } else {
            R.drawable.ic_manual
        }
        iconView.setImageResource(icon)
    }
}
