/*
 * Renders a book's catalogue as a tree of up to three levels, with its own layout for each of row
 * types 0, 1 and 2. selectedChapter is the shared highlight value: each bind asks the entry
 * whether it contains that value, stores the answer in isSelect and colours the title to match.
 * Clicking a level 0 or level 1 row that has children expands or collapses it; any other click
 * posts a JumpBookPositionEvent with the entry's start. The top-level factory sets child depths
 * before building the adapter, and DirectoryFragment moves the highlight by setting
 * selectedChapter and calling notifyDataSetChanged.
 */
package com.mobile.shannon.pax.read.category

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.read.BookCatalogue
import org.greenrobot.eventbus.EventBus

class ExpandableCategoryItemAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_category_expandable_lv0)
        addItemType(1, R.layout.item_category_expandable_lv1)
        addItemType(2, R.layout.item_category_expandable_lv2)
    }

    /**
     * Starts at -1 until a highlight method sets it; bound rows test it through
     * BookCatalogue.contains.
     */
    var selectedChapter: Int = -1

    /** selectedChapter by the name snackbar/a_2's case 28 sets. */
    var selectedStart by this::selectedChapter

    /**
     * Fixed colour for selected titles at every level.
     */
    val selectedColor = Color.parseColor("#eb3471")

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                (item as BookCatalogue).let { item ->
                    holder.setText(R.id.title, item.title)

                    // At level 0 the arrow shows only for a non-empty children list, and null
                    // hides it too; at level 1 a null list still shows the arrow.
                    item.children?.let {
                        if (it.isNotEmpty()) {
                            holder.getView<ImageView>(R.id.iv).visibility = View.VISIBLE
                            holder.setImageResource(
                                R.id.iv, if (item.isExpanded)
                                    R.drawable.ic_arrow_down
                                else R.drawable.ic_arrow_right
                            )
                        } else
                            holder.getView<ImageView>(R.id.iv).visibility = View.GONE
                    } ?: run {
                        holder.getView<ImageView>(R.id.iv).visibility = View.GONE
                    }

                    // isSelect is written onto the entry during bind, so it reflects
                    // selectedChapter as of the last time this row was drawn.
                    item.isSelect = item.contains(selectedChapter)

                    if (item.isSelect) {
                        holder.getView<TextView>(R.id.title).setTextColor(selectedColor)
                    } else {
                        holder.getView<TextView>(R.id.title).setTextColor(d_2.h(mContext, R.attr.mainTextColor))
                    }

                    holder.itemView.setOnClickListener {
                        // A null or empty list means a leaf, which
                        // opens its range start. Range and start must both be non-null.
                        if (item.children?.isNotEmpty() == true) {
                            // Reads layoutPosition at click time, because rows expanded or
                            // collapsed above may have shifted it since bind.
                            if (item.isExpanded)
                                collapse(holder.layoutPosition)
                            else
                                expand(holder.layoutPosition)
                        } else {
                            EventBus.getDefault().post(JumpBookPositionEvent(item.start))
                        }
                    }
                }
            }
            1 -> {
                // Captured at bind time. Level 1 clicks read layoutPosition at click time
                // instead, since rows may have shifted.
                val position = holder.adapterPosition
                (item as BookCatalogue).let { item ->
                    holder.setText(R.id.title, item.title)

                    // only an explicitly empty child list hides the arrow here
                    if (item.children?.isEmpty() == true) {
                        holder.getView<ImageView>(R.id.iv).visibility = View.GONE
                    } else {
                        holder.getView<ImageView>(R.id.iv).visibility = View.VISIBLE
                        holder.setImageResource(
                            R.id.iv, if (item.isExpanded)
                                R.drawable.ic_arrow_down
                            else R.drawable.ic_arrow_right
                        )
                    }

                    item.isSelect = item.contains(selectedChapter)


                    if (item.isSelect) {
                        holder.getView<TextView>(R.id.title).setTextColor(selectedColor)
                    } else {
                        holder.getView<TextView>(R.id.title).setTextColor(d_2.h(mContext, R.attr.mainTextColor))
                    }

                    holder.itemView.setOnClickListener {
                        if (item.children?.isNotEmpty() == true) {
                            if (item.isExpanded)
                                collapse(holder.layoutPosition)
                            else
                                expand(holder.layoutPosition)
                        } else {
                            EventBus.getDefault().post(JumpBookPositionEvent(item.start))
                        }
                    }
                }
            }
            2 -> {
                (item as BookCatalogue).let { item ->
                    holder.setText(R.id.title, item.title)

                    item.isSelect = item.contains(selectedChapter)

                    if (item.isSelect) {
                        holder.getView<TextView>(R.id.title).setTextColor(selectedColor)
                    } else {
                        holder.getView<TextView>(R.id.title).setTextColor(d_2.h(mContext, R.attr.mainTextColor))
                    }

                    // Level 2 is the last registered level, so a click always jumps to the entry's
                    // start without checking for children.
                    holder.itemView.setOnClickListener {
                        EventBus.getDefault().post(JumpBookPositionEvent(item.start))
                    }
                }
            }
        }
    }
}

/**
 * The tree of a book's catalogue, as aigc/CaseDispatcher's case 27 builds it from the fragment's
 * list. Each entry's type is its level, so the rows take their level's layout.
 */
fun ExpandableCategoryItemAdapter(list: List<BookCatalogue>?): ExpandableCategoryItemAdapter {
    // Marks level 1 and level 2 entries with their depth; top-level entries keep whatever depth
    // they already have, and a null list yields an empty adapter.
    list.orEmpty().forEach { level0 ->
        level0.children?.forEach { level1 ->
            level1.depth = 1
            level1.children?.forEach { it.depth = 2 }
        }
    }
    // Only the top-level entries become the initial rows; nested entries appear as rows once a
    // parent is expanded.
    return ExpandableCategoryItemAdapter(list.orEmpty().toMutableList<MultiItemEntity>())
}
