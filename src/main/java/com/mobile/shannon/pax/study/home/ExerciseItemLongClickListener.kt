package com.mobile.shannon.pax.study.home

import android.view.View
import app.action.DialogAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.read.newsread.ActionClickListener

/**
 * The board's listening resources: a tap on the add entry chooses a resource to add
 * (ExerciseClickListener 0), on a resource hands it to the adapter's callback (read/newsread/ActionClickListener case 8); a long press offers
 * move to front, mark completed and remove (app/action/DialogAction's case 15: the board requests, the
 * results to ExerciseResultCallback 6, 2 and 7).
 */
class ExerciseItemLongClickListener(private val fragment: ExerciseFragment, private val adapter: ListeningResourceHorizontalAdapter) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    constructor(adapter: ListeningResourceHorizontalAdapter, fragment: ExerciseFragment) : this(fragment, adapter)

    override fun onItemClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        if (item.tag == "add_frame") ExerciseClickListener(fragment, 0).onClick(view) else ActionClickListener(8, adapter, item).onClick(view)
    }

    override fun onItemLongClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val entity = adapter.data[position]
        if (entity.tag == null || entity.tag == "add_frame") return true
        DiscoverTagController.showOptionsDialog(
            fragment.requireActivity(),
            listOf(fragment.getString(R.string.move_to_front), fragment.getString(R.string.mark_completed), fragment.getString(R.string.remove)),
            listOf(R.drawable.ic_back_to_top_black, R.drawable.ic_check_circle1, R.drawable.ic_trash_black),
            fragment.getString(R.string.please_select),
            listener = DialogAction(15, fragment, entity)
        )
        return true
    }
}
