/*
 * Lets the user sort active learning targets and move targets between the active and inactive
 * lists. A mutable copy of the repository's targets is taken once and split by is_active into two
 * adapters of the same row type. refreshAdapters re-splits that copy so both lists stay in step.
 * Only the active list is draggable, and the end of each drag sends the new key order to the
 * repository.
 */
package com.mobile.shannon.pax.study.setting

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityStudyGoalSettingBinding
import com.mobile.shannon.pax.entity.study.LearningTarget
import ui.extensions.removeFromParent
import kotlinx.coroutines.launch

class LearningTargetSettingActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val pageTitle = "学习目标设置页"

    /**
     * The factory with index 0 inflates the binding; indexes 1 and 2 below build the two empty
     * views.
     */
    val binding by lazy(TargetSettingViewFactory(this, 0) as () -> ActivityStudyGoalSettingBinding)

    override fun getViewBinding(): ViewBinding = binding

    /**
     * Taken once on first use, so refreshAdapters splits this copy rather than the repository's
     * current list.
     */
    val targets: MutableList<LearningTarget>? by lazy { StudyDataRepository.learningTargets.toMutableList() }

    var activeAdapter: LearningTargetDragSortAdapter? = null
    var inactiveAdapter: LearningTargetDragSortAdapter? = null

    private val activeEmptyView by lazy {
        TargetSettingViewFactory(this, 1).invoke() as View
    }
    private val inactiveEmptyView by lazy {
        TargetSettingViewFactory(this, 2).invoke() as View
    }

    override fun initView() {
        binding.mBackTv.setOnClickListener {
            finish()
        }

        binding.mContentRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LearningTargetSettingActivity)
            isNestedScrollingEnabled = false
        }

        binding.mOtherContentRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LearningTargetSettingActivity)
            isNestedScrollingEnabled = false
        }
    }

    override fun initData() {
        binding.mContentRv.run {
            activeAdapter = LearningTargetDragSortAdapter(targets?.filter { it.is_active } ?: listOf()).apply {
                // A view can have only one parent, so the cached empty view is detached before the
                // adapter adds it; otherwise a second initData call would fail when the view is
                // added again.
                activeEmptyView.removeFromParent()
                setEmptyView(activeEmptyView)

                actionType = "remove"
                horizontalPadding = SizeUtils.dp2px(20.0f)
                onChangedListener = TargetActiveToggle(this@LearningTargetSettingActivity, 0)
            }

            val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(activeAdapter)

            itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
            val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
            itemTouchHelper.attachToRecyclerView(binding.mContentRv)

            activeAdapter?.run {
                // enableDragItem ties the adapter to this helper so that row drags reorder its
                // data list, which onItemDragEnd then reads.
                enableDragItem(itemTouchHelper)
                setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

                    }

                    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {

                    }

                    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                        // By drag end the adapter's data already holds the moved order; for
                        // example, dragging the third of keys a, b, c to the top gives [c, a, b].
                        val items = activeAdapter?.data
                        val keys = if (activeAdapter != null && items != null) {
                            items.map { it.key }
                        } else {
                            null
                        }
                        Log.e("pitaya", "${this@LearningTargetSettingActivity.javaClass.simpleName} sortLearningTargets:$keys")
                        // A missing adapter or empty data sends nothing to the repository.
                        if (!keys.isNullOrEmpty()) {
                            launch {
                                StudyDataRepository.reorderLearningTargets(keys)
                            }
                        }
                    }

                })
                setOnItemClickListener(LearningTargetItemClickListener(this@LearningTargetSettingActivity, this, 0))
            }

            adapter = activeAdapter
        }

        binding.mOtherContentRv.run {
            inactiveAdapter = LearningTargetDragSortAdapter(targets?.filterNot { it.is_active } ?: listOf()).apply {
                inactiveEmptyView.removeFromParent()
                setEmptyView(inactiveEmptyView)

                actionType = "add"
                horizontalPadding = SizeUtils.dp2px(20.0f)
                // Inactive rows hide the drag handle, and no ItemTouchHelper is attached to this
                // list, so they cannot be reordered.
                dragEnabled = false
                onChangedListener = TargetActiveToggle(this@LearningTargetSettingActivity, 1)
                setOnItemClickListener(LearningTargetItemClickListener(this@LearningTargetSettingActivity, this, 1))
            }

            adapter = inactiveAdapter
        }
    }

    /**
     * Rebuilds both lists from the shared targets copy, so a target whose is_active flag changed
     * moves to the other list; for example, a target switched off leaves the active list and
     * appears in the inactive one.
     */
    fun refreshAdapters() {
        activeAdapter?.setNewData(targets?.filter { it.is_active } ?: listOf())
        inactiveAdapter?.setNewData(targets?.filterNot { it.is_active } ?: listOf())
    }
}
