/*
 * Repaints one row of filter buttons. First it resets every button to the plain style, then it
 * highlights the first button whose tag equals the activity's current value for that row's filter.
 * The mode chooses the field: 0 length, 1 language, 2 audio, and any other value difficulty. As a
 * () -> Unit it is stored and invoked directly as the row's refresher, and each repaint ends by
 * calling activity.updateFilterUi.
 */
package com.mobile.shannon.pax.discover.book

import android.graphics.Color
import android.widget.TextView
import com.mobile.shannon.pax.R
import java.util.ArrayList

class FilterButtonsUpdater(private val buttons: ArrayList<TextView>, private val activity: BooksActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                buttons.run {
                    for (button in this) {
                        button.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColor))
                        button.setBackgroundResource(R.drawable.shape_yellow_btn_disabled)
                    }
                    // as? Int turns a tag of another type into null, which never equals the Int
                    // field, so no button is highlighted. For example, length 2 highlights the
                    // button tagged 2.
                    val button = firstOrNull { tBtn -> tBtn.tag as? Int == activity.length }
                    button?.run {
                        this.setTextColor(Color.parseColor("#eb3471"))
                        this.setBackgroundResource(R.drawable.shape_half_pink_round_corner)
                    }
                }
                // This runs after every repaint, whether or not a button matched.
                activity.updateFilterUi()
            }
            1 -> {
                buttons.run {
                    for (button in this) {
                        button.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColor))
                        button.setBackgroundResource(R.drawable.shape_yellow_btn_disabled)
                    }
                    // Language tags are Strings, so this is a String comparison. If the value
                    // matches no tag, every button stays plain.
                    val button = firstOrNull { tBtn -> tBtn.tag as? String == activity.language }
                    button?.run {
                        this.setTextColor(Color.parseColor("#eb3471"))
                        this.setBackgroundResource(R.drawable.shape_half_pink_round_corner)
                    }
                }
                activity.updateFilterUi()
            }
            2 -> {
                buttons.run {
                    for (button in this) {
                        button.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColor))
                        button.setBackgroundResource(R.drawable.shape_yellow_btn_disabled)
                    }
                    // Audio tags are also Strings, such as the text "null" used by the All button.
                    val button = firstOrNull { tBtn -> tBtn.tag as? String == activity.audio }
                    button?.run {
                        this.setTextColor(Color.parseColor("#eb3471"))
                        this.setBackgroundResource(R.drawable.shape_half_pink_round_corner)
                    }
                }
                activity.updateFilterUi()
            }
            else -> {
                buttons.run {
                    for (button in this) {
                        button.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColor))
                        button.setBackgroundResource(R.drawable.shape_yellow_btn_disabled)
                    }
                    val button = firstOrNull { tBtn -> tBtn.tag as? Int == activity.difficulty }
                    button?.run {
                        this.setTextColor(Color.parseColor("#eb3471"))
                        this.setBackgroundResource(R.drawable.shape_half_pink_round_corner)
                    }
                }
                activity.updateFilterUi()
            }
        }
    }
}
