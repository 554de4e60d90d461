/*
 * Routes many unrelated screen actions through one click listener class: a kind number fixed at
 * construction picks a branch in onClick, and the untyped target is cast there to whatever that
 * branch needs. Branches finish an activity, click a view, open a dialog or bottom sheet, start
 * login, call an adapter's static handleItemClick, or run a lambda and log an analytics event.
 * Neither kind nor target changes after construction, so each instance repeats the same action on
 * every click.
 */
package app.dispatch

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.luck.lib.camerax.CustomCameraView
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxActionLambda
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.OutlineTopicAdapter
import com.mobile.shannon.pax.appfunc.ThirdSDKActivity
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiFunctionAdapter
import com.mobile.shannon.pax.discover.DiscoverCustomContentActivity
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.DiscoverFragmentDelegate
import com.mobile.shannon.pax.discover.search.DiscoverSearchFragment
import com.mobile.shannon.pax.discover.transcript.TranscriptEpisodeListActivity
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.bookread.BookReadAdapter
import com.mobile.shannon.pax.read.bookread.BookReadBilingualAdapter
import com.mobile.shannon.pax.read.bookread.BookReadDataManager
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.category.DirectoryFragment
import com.mobile.shannon.pax.read.comment.CommentDetailActivity
import com.mobile.shannon.pax.read.comment.ReadCommentFragment
import com.mobile.shannon.pax.read.comment.CommentDialogProvider
import com.mobile.shannon.pax.study.setting.LearningTargetSettingActivity
import com.mobile.shannon.pax.user.bind.UnbindPhoneFragment
import com.mobile.shannon.pax.user.feedback.FeedBackHistoryActivity
import com.mobile.shannon.pax.user.feedback.ReportErrorActivity
import com.mobile.shannon.pax.user.membership.MembershipUpgradeActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.user.bind.BindPhoneCallback2
import com.mobile.shannon.pax.user.bind.UnbindPhoneCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util2.PaxUtils
import viewutil.ViewUtils

/**
 * Dispatches one click on kind, so target must be the type that branch casts to or the click
 * throws ClassCastException; any kind above 28 does nothing.
 */
class ClickHandler : View.OnClickListener {
    /**
     * Branch selector read on every click and fixed for the listener's lifetime.
     */
    val kind: Int
    val target: Any

    /**
     * Nothing is checked here: a target of the wrong type only fails when a click casts it.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }
    /**
     * The cast throws ClassCastException at construction unless the delegate is also a
     * PaxBaseFragment; branch 10 later casts the same object back to DiscoverFragmentDelegate.
     */
    constructor(fragment: DiscoverFragmentDelegate) {
        kind = 10
        target = fragment as PaxBaseFragment
    }

    override fun onClick(view: View) {
        // The when has no else, so kinds with no branch, such as 12 and 13, return without effect;
        // kind 2 uses nullable calls, so a null picker view or a missing header toggle also makes
        // the click do nothing.
        when (kind) {
            // Kinds 0 (VideoSentenceActivity's back) and 1 (VideoSentencePlayFragment's play) moved to those screens.
            2 -> (target as MaterialDatePicker<*>).view?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            3 -> CustomCameraView.a(target as CustomCameraView, view)
            4 -> {
                // A null adapter or one that is not an OutlineTopicAdapter makes this branch a
                // no-op.
                val this_ = (target as RecyclerView).adapter
                (if (this_ is OutlineTopicAdapter) this_ else null)
                    ?.let { adapter ->
                        val list = adapter.data
                        // Caps the list at 10 entries: at size 9 a blank entry is added to reach
                        // 10, and at size 10 further clicks change nothing; notifyDataSetChanged
                        // redraws the whole list so the new row appears.
                        if (list.size < 10) {
                            list.add("")
                            adapter.notifyDataSetChanged()
                        }
                    }
            }
            5 -> {
                // Kinds 5, 9, 24 and 28 each only finish their target activity.
                val this_ = target as ThirdSDKActivity
                this_.finish()
            }
            // Kind 6, a tap on a PhotoBrowseFragment's photo, moved to that fragment.
            7 -> SentenceMultiFunctionAdapter.handleItemClick(target as SentenceMultiFunctionAdapter)
            8 -> {
                (target as PaxActionLambda).invoke()
                // The lambda runs before logging, so if invoke throws, the analytics event is
                // never sent.
                AnalyticsReporter.logEvent(
                    AnalysisCategory.READ,
                    AnalysisEvent.FOLLOWING_READ_AGAIN_BUTTON_CLICK,
                )
            }
            9 -> {
                val this_ = target as DiscoverCustomContentActivity
                this_.finish()
            }
            // Normally built by the DiscoverFragmentDelegate constructor; headView is nullable, so
            // a missing header makes the click do nothing.
            10 -> {
                (target as DiscoverFragmentDelegate).headView?.performClick()
            }
            11 -> {
                run {
                    val self = target as DiscoverSearchFragment
                    // mapNotNull drops search types whose showName is null; requireActivity throws
                    // if the fragment is detached, and binding!! throws NullPointerException once
                    // the view binding is cleared.
                    DiscoverTagController.showSearchTagPickerBottomSheet(self.requireActivity(), types = self.searchTypes.mapNotNull { it.showName }, searchText = self.binding!!.searchInput.text.toString(), onActionClick = PageActionHandler(5, self))

                }
            }
            // Any Context works as target, for example the current Activity.
            14 -> LoginHelper.startLogin(target as Context)
            15 -> ViewUtils.setVisible(target as ConstraintLayout, true)
            // Kinds 16 to 18 hand the adapter itself to that adapter class's static
            // handleItemClick.
            16 -> BookReadAdapter.handleItemClick(target as BookReadAdapter)
            17 -> BookReadBilingualAdapter.handleItemClick(target as BookReadBilingualAdapter)
            18 -> BookReadPagerAdapter.handleItemClick(target as BookReadPagerAdapter)
            // 19 (the catalogue's report button) is read/category/ReportErrorClickListener.
            // 20 (CommentDetailActivity's back button) is a lambda in its initView.
            21 -> {
                val self = target as ReadCommentFragment
                // The dialog opens only when both strings are non-blank, and reading value forces
                // each lazy if it has not run yet; the unchecked casts assume both lazies yield
                // String.
                if (!(self.replyLazy as Lazy<String>).value.isBlank() &&
                    !(self.commentLazy as Lazy<String>).value.isBlank()
                ) {
                    // Falls back to the application context when the fragment is not attached to
                    // an activity.
                    val context: ContextWrapper = self.activity ?: PaxUtils.getAppContext()
                    CommentInputDialog.show(
                        24,
                        context,
                        "",
                        null,
                        CommentDialogProvider(self, 0),
                        true
                    )
                }
            }
            // 22 (the exit button of the study dialog) is a lambda in study/StudyDialogs.
            // 23 (ExamSelectActivity's back button) is a lambda in its initView.
            24 -> {
                val this_ = target as LearningTargetSettingActivity
                this_.finish()
            }
            // 25 (a word card's remove button) is a lambda in WordCardPagerAdapter.convert.
            // 26 (a spelling page's check button) is a lambda in WordSpellPagerAdapter.convert.
            // 27 (the unbind button) is a lambda in UnbindPhoneFragment.initData.
            28 -> {
                val this_ = target as FeedBackHistoryActivity
                this_.finish()
            }
            // The last branch, 29 (MembershipUpgradeActivity's back button), is a lambda in its initViews.
        }
    }
}
