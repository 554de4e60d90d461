/*
 * Lists the group numbers of a word table as rows. Each row has a coloured round button, a
 * divider, and extra padding on the first and last rows. The row at selectedPosition gets a 120dp
 * button and all other rows get 80dp. Whenever wordTableId is assigned, GroupIndexDelegate reloads
 * selectedPosition from the "pax_biz" preferences. selectGroup saves a new position to the same
 * key and rebinds every row, and startRecite selects a group before opening WordReciteActivity.
 */
package com.mobile.shannon.pax.word.wordrecite

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.word.wordrecite.recite.WordReciteActivity
import lib.core.shared.base.BaseLayerDelegate
import lib.core.shared.base.prefs.PreferenceStore
import lib.core.shared.pax.util.ColorPicker
import lib.core.shared.pax.word.group.GroupIdClickListener
import lib.core.shared.pax.word.group.GroupNextClickListener
import lib.ui.display.util.DensityUtil
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WordGroupListAdapter(subTableList: List<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.list_item_word_group, subTableList) {

    /**
     * afterChange runs after every assignment, even one with an unchanged value, and by then the
     * property already holds the new id. It does not notify the adapter, so rows show the loaded
     * position only on their next bind.
     */
    private class GroupIndexDelegate(initialValue: Int, val adapter: WordGroupListAdapter) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            val tableId = adapter.wordTableId
            // Switch the preference store to the "pax_biz" file if another one is active
            if (PreferenceStore.fileName != "pax_biz") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
                PreferenceStore.sharedPreferences = sharedPreferences
                PreferenceStore.editor = sharedPreferences.edit()
                PreferenceStore.fileName = "pax_biz"
            }
            adapter.selectedPosition = PreferenceStore.sharedPreferences.getInt("${tableId}_CURRENT_RECITE_GROUP_INDEX", -1)
        }
    }

    /**
     * The initial 0 is not an assignment, so selectedPosition stays -1 until a table id is set.
     */
    var wordTableId by GroupIndexDelegate(0, this)

    /**
     * -1 matches no adapter position, so every button is drawn at 80dp.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: Int?) {
        item ?: return
        val dividerIv = holder.getView<ImageView>(R.id.mDividerIv)
        val groupIdBtn = holder.getView<Button>(R.id.mGroupIdBtn)
        val nextIv = holder.getView<ImageView>(R.id.mNextIv)
        holder.setText(R.id.mGroupIdBtn, item.toString())
        // With a single row, position 0 takes the first branch, so that row gets only top padding.
        // It also has no divider, because 0 equals size - 1.
        when (holder.adapterPosition) {
            0 -> {
                holder.getView<ViewGroup>(R.id.mContentPanel).setPadding(0, DensityUtil.dp2px(20.0F), 0, 0)
            }
            data.size - 1 -> {
                holder.getView<ViewGroup>(R.id.mContentPanel).setPadding(0, 0, 0, DensityUtil.dp2px(20.0F))
            }
            else -> {
                holder.getView<ViewGroup>(R.id.mContentPanel).setPadding(0, 0, 0, 0)
            }
        }
        dividerIv.visibility = if (holder.adapterPosition == data.size - 1) View.GONE else View.VISIBLE
        // The button background in list_item_word_group must be a GradientDrawable, or this cast
        // throws ClassCastException.
        val gradientDrawable = groupIdBtn.background as GradientDrawable
        // The colour follows the row position, not the group number.
        gradientDrawable.setColor(ColorPicker.getColor(index = holder.adapterPosition))
        groupIdBtn.setOnClickListener(GroupIdClickListener(this, holder))
        nextIv.setOnClickListener(GroupNextClickListener(this, holder))
        // Both branches set the size so a recycled view never keeps the enlarged dimensions from
        // an earlier row.
        if (holder.adapterPosition == selectedPosition) {
            val layoutParams = groupIdBtn.layoutParams
            layoutParams.width = DensityUtil.dp2px(120.0F)
            layoutParams.height = DensityUtil.dp2px(120.0F)
            groupIdBtn.layoutParams = layoutParams
        } else {
            val layoutParams = groupIdBtn.layoutParams
            layoutParams.width = DensityUtil.dp2px(80.0F)
            layoutParams.height = DensityUtil.dp2px(80.0F)
            groupIdBtn.layoutParams = layoutParams
        }
    }

    /**
     * Saves pos under the same "<tableId>_CURRENT_RECITE_GROUP_INDEX" key the delegate reads.
     * notifyDataSetChanged then rebinds all rows so the enlargement moves from the old row to the
     * new one.
     */
    fun selectGroup(pos: Int) {
        selectedPosition = pos
        val tableId = wordTableId
        // Switch the preference store to the "pax_biz" file if another one is active
        if (PreferenceStore.fileName != "pax_biz") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PreferenceStore.sharedPreferences = sharedPreferences
            PreferenceStore.editor = sharedPreferences.edit()
            PreferenceStore.fileName = "pax_biz"
        }
        PreferenceStore.Writer.put("${tableId}_CURRENT_RECITE_GROUP_INDEX", pos)
        notifyDataSetChanged()
    }

    companion object {
        fun startRecite(adapter: WordGroupListAdapter, pos: Int, subTableList: List<Int>) {
            adapter.selectGroup(pos)
            // subTableList must be an ArrayList at runtime, as the activity's list is; otherwise,
            // the cast throws ClassCastException. pos is the adapter position, not the 1-based
            // group label.
            WordReciteActivity.start(adapter.mContext, adapter.wordTableId, pos, subTableList as ArrayList<Int>)
        }
    }
}
