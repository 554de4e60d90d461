package com.mobile.shannon.pax.discover

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.CacheConfigBase
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.util.LanguageUtils
import java.util.Collections

/**
 * Holds the user's order of discover tags. The saved form is one string under getTagsKey(), with
 * the names joined by "|".
 */
object DiscoverTagController : CacheConfigBase() {
    // tagListLazy and getTagList moved to the DiscoverTagController in src/main (the build's).

    fun getTagName(index: Int): String {
        val discoverTagList = getTagList()

        // An index past the end of the saved list falls back to the built-in tag at the same
        // position. If that index is also out of range, the exception thrown in the catch block
        // propagates.
        var realTagName: String? = try {
            discoverTagList[index]
        } catch (e: Throwable) {
            // Fall back to the built-in tags: Chinese names are the keys, other languages use the values
            if (LanguageUtils.isChinese()) {
                SAMPLE_DISCOVER_TAG.keys.toList()[index]
            } else {
                SAMPLE_DISCOVER_TAG[SAMPLE_DISCOVER_TAG.keys.toList()[index]]
            }
        }

        // A null map value or a blank saved name is shown as the "hot" string instead.
        if (realTagName.isNullOrBlank()) {
            realTagName = PaxApplication.getPaxApplication().getString(R.string.hot)
        }
        return realTagName
    }

    // Lets the user reorder the tags in the sort dialog by dragging
    val dragTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Dragging works in all four directions because the sort dialog lays tags out in a grid. A
        // swipe flag of 0 disables swiping.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // The swap writes straight into the shared tag list, so the new order exists in memory
            // before any save is confirmed.
            Collections.swap(getTagList(), from, to)
            recyclerView.adapter?.notifyItemMoved(from, to)
            return true
        }

        // Swiping is disabled, so this is never needed.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    })

    /**
     * Counts the built-in tags, not the saved list.
     */
    override fun getItemCount(): Int = SAMPLE_DISCOVER_TAG.size

    // getTagsKey moved to the DiscoverTagController in src/main (the build's).

    // showTypeChoose (both forms) moved to the DiscoverTagController in src/main (the build's).

    // showCopyMenu moved to the DiscoverTagController in src/main (the build's).
}
