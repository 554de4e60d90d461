/*
 * Lists the exams kept in the local cache and lets the user switch between a grid and a list. The
 * layout choice lives in the pax_biz shared preferences under EXAM_CACHE_LIST_SHOW_TYPE; it is
 * read when the activity is built and written by updateShowType. applyLayoutManager then makes the
 * recycler, the adapter and the toggle icon follow it. loadData shows a loading dialog and starts
 * LoadExamCacheJob, and an item's menu can start the exam or delete it from the cache and reload.
 */
package com.mobile.shannon.pax.study.examination

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.GridSpanHelper
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.databinding.ActivityExamCacheListBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import prefs.PrefsHolder as PrefsStore

class ExamCacheListActivity : PaxBaseActivity() {

    companion object {
        /**
         * Value 0 means grid; applyLayoutManager treats 1 as list.
         */
        const val SHOW_TYPE_GRID = 0
    }

    override val pageTitle = "试题缓存页"

    private val binding by lazy { ActivityExamCacheListBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    private val layoutManager by lazy { if (showType == 1) LinearLayoutManager(this) else GridLayoutManager(this, GridSpanHelper.gridSpanCount()) }

    private var showType: Int

    /** The rows' layout now: 1 list, any other value grid. */
    val currentShowType get() = showType

    /**
     * Points the shared PrefsStore at the pax_biz file when it is on another one, using the
     * application context because this runs during construction; a missing value gives 0, the
     * grid.
     */
    init {
        if (PrefsStore.prefsName != "pax_biz") {
            val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_biz", 0)
            PrefsStore.sharedPreferences = sharedPreferences
            PrefsStore.editor = sharedPreferences.edit()
            PrefsStore.prefsName = "pax_biz"
        }
        showType = PrefsStore.sharedPreferences.getInt("EXAM_CACHE_LIST_SHOW_TYPE", 0)
    }

    /**
     * Saves the new layout and redraws with it; 1 gives a list, any other value a grid with
     * GridSpanHelper's span count.
     */
    fun updateShowType(type: Int) {
        showType = type
        if (PrefsStore.prefsName != "pax_biz") {
            val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_biz", 0)
            PrefsStore.sharedPreferences = sharedPreferences
            PrefsStore.editor = sharedPreferences.edit()
            PrefsStore.prefsName = "pax_biz"
        }
        SharedPrefsUtils.putInt("EXAM_CACHE_LIST_SHOW_TYPE", type)
        applyLayoutManager()
        if (type == 1) {
            binding.d.layoutManager = LinearLayoutManager(this)
            return
        }
        binding.d.layoutManager = GridLayoutManager(this, GridSpanHelper.gridSpanCount())
    }

    /**
     * Click cases 0, 1 and 2 go to three header views; the manager set at the end replaces the one
     * from applyLayoutManager, with 0 giving a grid and any other value a list.
     */
    override fun initViews() {
        binding.b.setOnClickListener(ExamCacheClickListener(this, 0))
        binding.c.setOnClickListener(ExamCacheClickListener(this, 1))
        binding.e.setOnClickListener(ExamCacheClickListener(this, 2))
        applyLayoutManager()
        val recyclerView = binding.d
        recyclerView.setHasFixedSize(true)
        val manager = if (showType == SHOW_TYPE_GRID) GridLayoutManager(this, GridSpanHelper.gridSpanCount()) else LinearLayoutManager(this)
        recyclerView.layoutManager = manager
    }

    override fun loadData() {
        DialogHelper.showLoading(this)
        // Launched in the activity's own coroutine scope.
        launch { LoadExamCacheJob(this@ExamCacheListActivity) }
    }

    /**
     * Index 0 opens the exam; any other index removes it from the cache and then reloads the list.
     */
    fun showItemActions(entity: ExamEntity) {
        val actions = listOf(getString(R.string.start_exam), getString(R.string.delete))
        DiscoverTagController.showActionMenu(this, actions, listOf(R.drawable.ic_edit1, R.drawable.ic_trash_black), callback = { _, _, index, _ ->
            if (index == 0) {
                ExamNavigator.openExam(this, entity.exam_info())
            } else {
                launch { PaxPrefs.removeExamCache(entity); loadData() }
            }
            true
        })
    }

    /**
     * The adapter takes the same showType and rebinds every row, since rows are laid out
     * differently in each mode; the toggle icon shows grid for 0 and list otherwise.
     */
    fun applyLayoutManager() {
        binding.d.layoutManager = if (showType == 1) LinearLayoutManager(this) else GridLayoutManager(this, GridSpanHelper.gridSpanCount())
        adapter?.apply {
            showType = this@ExamCacheListActivity.showType
            notifyDataSetChanged()
        }
        if (showType == SHOW_TYPE_GRID) {
            binding.c.setImageResource(R.drawable.ic_grid_view)
        } else {
            binding.c.setImageResource(R.drawable.ic_list_view)
        }
    }

    /**
     * Null until assigned elsewhere; while null, applyLayoutManager only changes the manager and
     * icon.
     */
    var adapter: ExamCacheListAdapter? = null

}
