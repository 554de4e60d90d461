/*
 * Binds the review mode options as fixed-width tiles and highlights the one whose name equals
 * reviewMode. Each tile picks its icon by dark mode and its stroke and title color by selection. A
 * "new" badge comes from flags in the "pax_user" preferences, and a VIP mark comes from
 * UserSession. All of this is read while binding, so changes to reviewMode or widthRatio show only
 * after the rows are rebound.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.PaxApplication
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setWidth
import prefs.PrefsHolder

class WordReviewModeAdapter(data: ArrayList<ReviewModeItem>) :
    BaseQuickAdapter<ReviewModeItem, BaseViewHolder>(R.layout.item_word_review_mode, data) {

    /**
     * This value is compared with each item's name, and only an item with exactly this name is
     * drawn selected. If no item matches, no tile is highlighted.
     */
    var reviewMode = "卡片"

    /**
     * Each item's width is the value of com.blankj.utilcode.util.ScreenUtils.getScreenWidth() divided by this ratio.
     * For example, 1080 / 4.66 gives 231.
     */
    var widthRatio = 4.66f

    override fun convert(helper: BaseViewHolder, item: ReviewModeItem?) {
        item ?: return
        val container = helper.getView<View>(R.id.mContainer)
        val layout = helper.getView<View>(R.id.mLayout)
        val iconView = helper.getView<ImageView>(R.id.mIv0)
        val newView = helper.getView<ImageView>(R.id.mNewIv)
        val vipView = helper.getView<ImageView>(R.id.mVipIv)
        val titleView = helper.getView<TextView>(R.id.mTv)

        // Selected tiles get the pink stroke and the pitaya_pink title; the others get the light
        // stroke.
        val isSelected = (reviewMode == item.name)
        // The quotient is truncated to whole pixels.
        container.setWidth((com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / widthRatio).toInt())
        layout.background = ContextCompat.getDrawable(
            mContext, if (isSelected) R.drawable.shape_pink_stroke_corner_12 else R.drawable.shape_light_stroke_corner_12
        )
        iconView.setImageResource(if (DeviceUtils.isDarkMode()) item.darkIcon else item.lightIcon)
        titleView.setTextColor(
            if (isSelected) ContextCompat.getColor(mContext, R.color.pitaya_pink) else d_2.h(mContext, R.attr.mainTextColor)
        )
        titleView.text = item.title

        // the "new" badge is hidden once the flag stored in the "pax_user" preferences is set
        val newIconShown = when (item.name) {
            "句中译词" -> {
                // PrefsHolder is switched to the "pax_user" file only when it points
                // elsewhere. The switch stays in effect for later users of PrefsHolder.
                if (PrefsHolder.spName != "pax_user") {
                    val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    PrefsHolder.sharedPreferences = sharedPreferences
                    PrefsHolder.editor = sharedPreferences.edit()
                    PrefsHolder.spName = "pax_user"
                }
                PrefsHolder.sharedPreferences.getBoolean("HasShowExampleSentenceNewIcon", false)
            }
            "英英" -> {
                if (PrefsHolder.spName != "pax_user") {
                    val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    PrefsHolder.sharedPreferences = sharedPreferences
                    PrefsHolder.editor = sharedPreferences.edit()
                    PrefsHolder.spName = "pax_user"
                }
                PrefsHolder.sharedPreferences.getBoolean("HasShowEnToEn", false)
            }
            else -> true
        }
        // A true flag means the badge was already shown, so the badge is removed. A missing flag
        // reads as false and keeps the badge, and modes other than the two named ones never show
        // it.
        newView.setGoneIf(newIconShown)

        // The VIP mark shows only on a VIP mode for a user who is not VIP.
        vipView.setInvisibleIf(UserSession.isVip || !item.isVip)
    }

}
