/*
 * Fills the paper count and shared library views of a PaperCheckProductAdapter screen, packaged as
 * a function object: the class implements () -> Any, so callers run it like a lambda. It holds
 * nine views, the adapter it reads counts from and a mode. Mode 0 writes the texts, highlights and
 * visibility here. Any other mode passes the same views and adapter to
 * PaperCheckProductAdapter.bindShareViews. Both paths return selfBuiltInfo.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.util.TextHighlightUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ReportCountViewHolder(
    val countText: TextView,
    val sharedContainer: View,
    val sharedLabel: TextView,
    val sharedIcon: ImageView,
    val selfBuiltText: TextView,
    val selfBuiltContainer: View,
    val selfBuiltLabel: TextView,
    val selfBuiltIcon: ImageView,
    val selfBuiltInfo: TextView,
    val productAdapter: PaperCheckProductAdapter,
    val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // The count view is hidden when paperCount is zero or less, but its text is still
                // set.
                countText.setGoneIf(productAdapter.paperCount <= 0)
                countText.text = com.bumptech.glide.e.h(
                    "文献数量 ${productAdapter.paperCount} + ${productAdapter.sharedPaperCount}（来自全网共享库）",
                    "Paper count: ${productAdapter.paperCount} + ${productAdapter.sharedPaperCount}（of Global Shared Library）"
                )
                // The count fragment of each of the two strings above is passed in for
                // highlighting. For counts 5 and 12, the Chinese fragment starts "5 + 12".
                TextHighlightUtils.highlight(
                    countText,
                    arrayOf(
                        "${productAdapter.paperCount} + ${productAdapter.sharedPaperCount}（来自全网共享库）",
                        "${productAdapter.paperCount} + ${productAdapter.sharedPaperCount}（of Global Shared Library）"
                    )
                )
                sharedContainer.setVisibleIf(true)
                sharedLabel.text = com.bumptech.glide.e.h("已加入共享", "Shared")
                sharedIcon.setVisibleIf(true)
                selfBuiltText.text = com.bumptech.glide.e.h(
                    "已将 ${productAdapter.sharedPaperCount} 篇文献纳入您的自建库，查重更准确",
                    "${productAdapter.sharedPaperCount} articles have been included in your Self-Built Library."
                )
                // Only the shared count's digits are highlighted; for a count of 12 that is "12".
                TextHighlightUtils.highlight(selfBuiltText, arrayOf(productAdapter.sharedPaperCount.toString()))
                // The self-built container is hidden even though its label, icon and info text are
                // filled in below.
                selfBuiltContainer.setGoneIf(true)
                selfBuiltLabel.text = com.bumptech.glide.e.h("已加入共享", "Shared")
                selfBuiltIcon.setVisibleIf(true)
                selfBuiltInfo.text = com.bumptech.glide.e.h(
                    "已将 ${productAdapter.sharedPaperCount} 篇文献纳入您的自建库，查重更准确",
                    "${productAdapter.sharedPaperCount} articles have been included in your Self-Built Library."
                )
                TextHighlightUtils.highlight(selfBuiltInfo, arrayOf(productAdapter.sharedPaperCount.toString()))
                return selfBuiltInfo
            }
            else -> {
                // Every mode other than 0 takes this path, with the same views and adapter in the
                // same order.
                PaperCheckProductAdapter.bindShareViews(
                    countText,
                    sharedContainer,
                    sharedLabel,
                    sharedIcon,
                    selfBuiltText,
                    selfBuiltContainer,
                    selfBuiltLabel,
                    selfBuiltIcon,
                    selfBuiltInfo,
                    productAdapter,
                )
                return selfBuiltInfo
            }
        }
    }
}
