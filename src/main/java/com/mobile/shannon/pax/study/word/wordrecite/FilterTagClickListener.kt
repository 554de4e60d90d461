/*
 * Handles a tap on one option tag of a word filter: it stores the tag's value in whichever
 * caller-owned reference the filter's id selects, makes this tag the only highlighted one among
 * its siblings, then runs onSelected.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.e
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.word.WordFilter
import kotlin.jvm.internal.Ref

class FilterTagClickListener(
    private val filter: WordFilter,
    private val masteredRef: Ref.ObjectRef<String?>,
    private val value: String,
    private val addTimeRef: Ref.ObjectRef<String?>,
    private val learnTimeRef: Ref.ObjectRef<String?>,
    private val randomFlag: Ref.BooleanRef,
    private val numRef: Ref.ObjectRef<String?>,
    private val button: TextView,
    private val onSelected: () -> Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (filter.id) {
            "num" -> {
                // While random picking is on, "all" is refused with a toast, and the return skips
                // storing, highlighting and onSelected.
                if (randomFlag.element && value == "all") {
                    SharedPrefsUtils.showToast(
                        e.h(
                            "太多啦！请随机挑选一些再开始吧",
                            "Too many words! randomly select some before starting."
                        )
                    )
                    return
                }
                numRef.element = value
            }

            "add_time" -> addTimeRef.element = value
            "learn_time" -> learnTimeRef.element = value
            "mastered" -> masteredRef.element = value
        }

        // Every child of the parent is reset, this button included, before only this one is
        // highlighted; a filter id that matched no branch still reaches this point.
        val parent = button.parent as ViewGroup
        parent.children.forEach {
            it.setBackgroundResource(R.drawable.shape_yellow_btn_disabled)
        }
        button.setBackgroundResource(R.drawable.shape_yellow_btn_nor)

        onSelected()
    }
}
