/*
 * Routes list clicks, pull-to-refresh, load-more, long presses, permission results and tag taps to
 * the screen object passed as target. kind picks the branch in onItemClick, onRefresh and
 * onGranted, and each branch casts target to the type it expects, so a kind paired with the wrong
 * target throws ClassCastException. onItemLongClick, onLoadMoreRequested and onTagClick ignore
 * kind. Nothing is stored beyond the two constructor values.
 */
package com.mobile.shannon.pax.read.readmark

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.permissions.OnPermissionCallback
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.AnalysisReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ArticleContentSelectEvent
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.bookread.BookReadLambda
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.study.examination.ExamListActivity
import com.mobile.shannon.pax.study.home.WordFragment
import com.mobile.shannon.pax.study.word.wordbook.WordListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.user.dailytask.DailyTaskActivity
import com.mobile.shannon.pax.user.feedback.FeedBackActivity
import com.mobile.shannon.pax.user.feedback.FeedBackDetailActivity
import com.mobile.shannon.pax.user.feedback.FeedBackHistoryActivity
import com.mobile.shannon.pax.user.feedback.ReportErrorActivity
import com.mobile.shannon.pax.user.my.MyAdapter
import com.mobile.shannon.pax.user.my.MyFragment
import com.mobile.shannon.pax.user.my.refreshDelayCoroutine
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckResultsActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.zhy.view.flowlayout.FlowLayout
import flowtag.TagClickListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Internal multi-purpose listener for various UI event callbacks.
 */
class MultiCallbackListener(private val kind: Int, private val target: Any) :
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener,
    OnPermissionCallback, TagClickListener {

    /**
     * Any kind other than 0, 4 and 13 falls to else, which needs a PaperCheckReleaseActivity
     * target and gets the tapped position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (kind) {
            // A bad position or a row that is not a ReadMark returns early, skipping both events
            // and the analytics log.
            0 -> (target as ReadMarkListAdapter).let { listAdapter ->
                val item = try { listAdapter.data[position] as? ReadMark } catch (_: Throwable) { null } ?: return
                // Each event is posted only when its index is non-negative; a mark with both set
                // posts both, and one with neither posts none but is still logged.
                if (item.startIndex >= 0) EventBus.getDefault().post(JumpBookPositionEvent(item.startIndex))
                if (item.listPosition >= 0) EventBus.getDefault().post(ArticleContentSelectEvent(item))
                AnalysisReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_MARK_LIST_ITEM_CLICK)
            }
            4 -> with(target as WordFragment) {
                requireActivity().startActivity(Intent(requireActivity(), WordListActivity::class.java))
                AnalysisReporter.logEvent(AnalysisCategory.STUDY, AnalysisEvent.MY_WORDBOOK_BUTTON_CLICK)
            }
            // 6 (a word group tapped) is WordGroupListActivity.newGroupAdapter's click.
            13 -> (target as MyAdapter).openWordList()
            else -> with(target as PaperCheckReleaseActivity) { selectProduct(position) }
        }
    }

    /**
     * Every kind is handled alike: target must be a BookReadLambda, called with the pressed
     * position, and returning true marks the long press as consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        (target as BookReadLambda).invoke(position)
        return true
    }

    override fun onLoadMoreRequested() {
        with(target as ExamListActivity) { loadMore() }
    }

    /**
     * Kinds without a branch, such as 0, do nothing on refresh.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> with(target as ReadMarkFragment) { loadMarks(true) }
            5 -> with(target as WordListActivity) { loadWords() }
            8 -> with(target as DailyTaskActivity) { loadData() }
            11 -> with(target as FeedBackHistoryActivity) { loadData() }
            // A null recyclerAdapter skips the notify, yet refreshDelayCoroutine is still launched
            // on the fragment, so onRefresh returns without waiting for it.
            14 -> with(target as MyFragment) {
                recyclerAdapter?.notifyDataSetChanged()
                launch {
                    refreshDelayCoroutine()
                }
            }
            // else (the paper check reports' pull to refresh) moved to papercheck/PaperCheckRefreshListener.
        }
    }

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?) {
        with(target as ReportErrorActivity) {
            // position indexes the list for the current language, so both label lists must match
            // the shown tags in order; a position past the end throws.
            val labels = if (LanguageUtils.isChinese()) errorLabels else errorLabelsEn
            val label = labels[position]
            val tags = viewModel.selectedTags
            // Toggles membership: tapping one label twice leaves selectedTags as it was, and
            // notifyChanged runs after every tap.
            if (tags.contains(label)) tags.remove(label) else tags.add(label)
            viewModel.notifyChanged()
        }
    }

    /**
     * Kind 9 needs a FeedBackActivity and any other kind a FeedBackDetailActivity; the two calls
     * differ only in the boolean flag and the ResultCallback code, 22 or 23, and when isAll is
     * false only a toast is shown.
     */
    override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
        when (kind) {
            9 -> with(target as FeedBackActivity) {
                if (isAll) AppUtils.pickImagesFromGallery(this, false, ResultCallback(22, this), 2)
                else SharedPrefsUtils.showToast(getString(R.string.deny_permission_hint))
            }
            else -> with(target as FeedBackDetailActivity) {
                if (isAll) AppUtils.pickImagesFromGallery(this, true, ResultCallback(23, this), 2)
                else SharedPrefsUtils.showToast(getString(R.string.deny_permission_hint))
            }
        }
    }

    /**
     * Only forwards to the interface's default handling; no branch here reacts to a denial.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
    }
}
