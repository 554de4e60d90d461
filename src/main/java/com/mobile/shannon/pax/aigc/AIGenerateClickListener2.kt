/*
 * Handles clicks in an AIGenerateAdapter row and picks its behaviour from the viewType fixed at
 * construction: 0 opens the output-count picker, and every other type starts a generation. A
 * generation starts only when the adapter is not already generating and validateInputs passes,
 * after the soft keyboard is hidden and the row's progress bar is shown. When generateType is
 * "长篇", the adapter's regenerate runs with an updater and click action bound to the holder;
 * otherwise generate runs on the holder.
 */
package com.mobile.shannon.pax.aigc

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.blankj.utilcode.util.KeyboardUtils
import ui.extensions.setVisibleIf

class AIGenerateClickListener2(val adapter: AIGenerateAdapter, val holder: BaseViewHolder, val viewType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (viewType) {
            0 -> adapter.apply {
                showOutputNumPicker(holder)
            }

            // Type 1 binds index 1 and calls generate with true, while any other type uses index 0
            // and false.
            1 -> adapter.apply {
                if (isGenerating.not()) {
                    KeyboardUtils.hideSoftInput(view)
                    if (validateInputs()) {
                        holder.getView<View>(R.id.mProgressBar).setVisibleIf(true)
                        if (generateType == "长篇") {
                            regenerate(false, ArticleHolderUpdater(holder, 1), HolderClickAction(holder, 1))
                        } else {
                            generate(holder, true)
                        }
                    }
                }
            }

            else -> adapter.apply {
                if (isGenerating.not()) {
                    KeyboardUtils.hideSoftInput(view)
                    if (validateInputs()) {
                        if (generateType == "长篇") {
                            holder.getView<View>(R.id.mProgressBar).setVisibleIf(true)
                            regenerate(false, ArticleHolderUpdater(holder, 0), HolderClickAction(holder, 0))
                        } else {
                            holder.getView<View>(R.id.mProgressBar).setVisibleIf(true)
                            generate(holder, false)
                        }
                    }
                }
            }
        }
    }
}
