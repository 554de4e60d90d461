/*
 * The help-task screens' listeners: the list screen's back, ask and info buttons and its tabs, the
 * taps, paging and pull refresh of the asked and helped lists, and the release form's fields and
 * its send. Each listener holds the activity or fragment it acts on and reads or sets that
 * screen's views and fields directly. The release button reads the whole form, builds the task
 * from it and, in the release call's callback, posts a reload event before closing the form.
 */
package com.mobile.shannon.pax.helpeachother

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.community.Asking
import com.mobile.shannon.pax.entity.community.AskingAddition
import com.mobile.shannon.pax.entity.community.AskingLanguage
import com.mobile.shannon.pax.entity.community.AskingType
import com.mobile.shannon.pax.entity.event.ReloadCommunityEvent
import com.mobile.shannon.pax.helpeachother.taskdetail.TaskDetailActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.ScaleTransitionPagerTitleView
import app.pax.common.core.controller.CommunityController
import kotlinx.android.synthetic.main.activity_my_help_each_other.*
import kotlinx.android.synthetic.main.activity_task_release.*
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus

/** The help tasks screen's back button. */
class BackClickListener(private val activity: MyHelpEachOtherActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** "Ask for help": the release form of a new task. */
class GoForHelpClickListener(private val activity: MyHelpEachOtherActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.startActivity(Intent(activity, TaskReleaseActivity::class.java))
}

/** The info button: how help tasks work. */
class InfoClickListener(private val activity: MyHelpEachOtherActivity) : View.OnClickListener {
    override fun onClick(v: View) = DialogHelper.showTextDialog(activity, activity.getString(R.string.help_each_other), activity.getString(R.string.help_each_other_info))
}

/** The two tabs' titles (asked, given); a tap selects its page. */
class IndicatorTitleAdapter(private val activity: MyHelpEachOtherActivity) : CommonNavigatorAdapter() {
    /**
     * The tab count is the size of titleList, so getTitleView is only asked for an index from 0 up
     * to the last title.
     */
    override fun getCount() = activity.titleList.size

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)

    override fun getTitleView(context: Context, index: Int) = ScaleTransitionPagerTitleView(context).apply {
        text = activity.titleList[index]
        // A tab tap selects the pager page with the same index, so titleList must be in the
        // pager's page order.
        setOnClickListener { activity.mViewPager.currentItem = index }
    }
}

/** A task asked: its detail. */
class MyAskHelpItemClickListener(private val fragment: MyAskHelpListFragment, private val adapter: MyAskHelpListAdapter) : BaseQuickAdapter.OnItemClickListener {
    /**
     * The task is read from the adapter given at construction rather than from the callback's a,
     * so position must index that adapter's data.
     */
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) = TaskDetailActivity.start(fragment.requireContext(), adapter.data[position])
}

/** The tasks asked: the next page. */
class MyAskHelpLoadMoreListener(private val fragment: MyAskHelpListFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The fragment's initData decides which page comes next.
     */
    override fun onLoadMoreRequested() = fragment.initData()
}

/** A task helped with: its detail. */
class MyGiveHelpItemClickListener(private val fragment: MyGiveHelpListFragment) : BaseQuickAdapter.OnItemClickListener {
    /**
     * The row is cast to Asking; a row of any other type throws ClassCastException.
     */
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) = TaskDetailActivity.start(fragment.requireContext(), a.data[position] as Asking)
}

/** The tasks helped with: the next page. */
class MyGiveHelpLoadMoreListener(private val fragment: MyGiveHelpListFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = fragment.queryContent()
}

/** The tasks helped with, pulled down: from the first page again. */
class MyGiveHelpRefreshListener(private val fragment: MyGiveHelpListFragment) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The page is reset before queryContent runs, so the query asks for the first page again.
        fragment.page = MyGiveHelpListFragment.INITIAL_PAGE
        // The old rows are cleared first, so they are not kept above the rows the query returns.
        fragment.adapter?.setNewData(mutableListOf())
        fragment.queryContent()
    }
}

/** The release form's back button. */
class TaskReleaseBackClickListener(private val activity: TaskReleaseActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** "More": the kind's detail fields (author, ISBN, …) open. */
class ShowMoreClickListener(private val activity: TaskReleaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Once opened the fields stay open, because the listener only hides the "more" button.
        activity.mShowMoreLayout.visibility = View.GONE
        activity.mMoreInfoLayout.visibility = View.VISIBLE
    }
}

/** The kind of the task, chosen from a list. */
class TypeClickListener(private val activity: TaskReleaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val types = AskingType.values()
        // The names are built in the order of values(), so the position chosen indexes types
        // directly: position 2 picks types[2].
        DiscoverTagController.showTypeChoose(activity, activity.getString(R.string.help_task_type), types.map { it.showText(activity) }) { position, _ ->
            activity.mCurrentTaskType = types[position]
        }
    }
}

/** The language of the task, chosen from a list. */
class LanguageClickListener(private val activity: TaskReleaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // This stores the shown name, not the language itself; the release listener maps it back
        // by comparing each language's showText.
        DiscoverTagController.showTypeChoose(activity, activity.getString(R.string.help_task_language), AskingLanguage.values().map { it.showText(activity) }) { _, name ->
            activity.mTaskLanguage = name
        }
    }
}

/** "Release": the task (a title is needed) goes to the server, new or edited; the lists load again. */
class ReleaseClickListener(private val activity: TaskReleaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val title = activity.mTitleEt.text.toString().trim()
        // The title is trimmed first, so a title of only spaces, such as "  ", becomes empty and
        // stops the release.
        if (title.isEmpty()) {
            SharedPrefsUtils.showToast(activity.getString(R.string.help_task_title_needed))
            return
        }
        // The nine detail fields are always sent, and any field left empty goes as an empty
        // string.
        val addition = AskingAddition(
            activity.mAuthorEt.text.toString(), activity.mISBNEt.text.toString(), activity.mEISBNEt.text.toString(),
            activity.mISSNEt.text.toString(), activity.mPublisherEt.text.toString(), activity.mMagazineTitleEt.text.toString(),
            activity.mIssueDateEt.text.toString(), activity.mFullTestUrlEt.text.toString(), activity.mRemarkEt.text.toString()
        )
        // mTaskLanguage must equal one language's shown text, because first throws
        // NoSuchElementException when none matches.
        val language = AskingLanguage.values().first { it.showText(activity) == activity.mTaskLanguage }
        // When a task is edited, copy keeps every field of askingArg except the four set here. A
        // new task starts from Asking(). The addition is stored as the JSON text of
        // AskingAddition.
        val asking = (activity.askingArg ?: Asking()).copy(title = title, askingType = activity.mCurrentTaskType, askingLanguage = language, addition = Gson().toJson(addition))
        activity.launch {
            // The callback posts ReloadCommunityEvent so the lists load again, then closes the
            // form.
            CommunityController.releaseAsking(asking) {
                EventBus.getDefault().post(ReloadCommunityEvent())
                activity.finish()
            }
        }
    }
}
