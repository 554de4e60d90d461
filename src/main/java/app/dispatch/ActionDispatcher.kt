/*
 * Maps an integer kind to one action on an untyped receiver and runs it when the object is invoked
 * as a no-argument function. Each branch casts target to the type it expects and then does one of
 * three things: inflates and returns a binding or view, builds a list, or performs a side effect
 * and returns Unit. Both properties are read-only, so a given instance runs the same branch every
 * time it is invoked. Outside the instance, state is touched only in PreferenceHolder, PaxPrefs
 * and the preferences written through SharedPrefsUtils.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import app.prefs.PreferenceHolder

import app.util2.PaxUtils
import app.utils.sApplication


import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.aigc.OutlineTopicAdapter
import com.mobile.shannon.pax.appfunc.CrashTraceActivity
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import com.mobile.shannon.pax.appfunc.ThirdSDKActivity
import com.mobile.shannon.pax.controllers.DefaultWordListStore
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.SetUsnCoroutine
import com.mobile.shannon.pax.databinding.ActivityAigcTemplateBinding
import com.mobile.shannon.pax.databinding.ActivityCrashTraceBinding
import com.mobile.shannon.pax.databinding.ActivityEmailInputBinding
import com.mobile.shannon.pax.databinding.ActivityEnvironmentBinding
import com.mobile.shannon.pax.databinding.ActivityGenerateStudyPosterBinding
import com.mobile.shannon.pax.databinding.ActivityMyWorkListBinding
import com.mobile.shannon.pax.databinding.ActivityPhoneInputBinding
import com.mobile.shannon.pax.databinding.ActivityPoetryLyricsBinding
import com.mobile.shannon.pax.databinding.ActivityRemotePdfBinding
import com.mobile.shannon.pax.databinding.ActivitySamplesBinding
import com.mobile.shannon.pax.databinding.ActivityThirdSdkBinding
import com.mobile.shannon.pax.databinding.ActivityTranscriptsBinding
import com.mobile.shannon.pax.discover.DiscoverSubFragment
import com.mobile.shannon.pax.discover.poetrylyrics.PoetryLyricsActivity
import com.mobile.shannon.pax.discover.qa.QAFragment
import com.mobile.shannon.pax.discover.sample.SamplesActivity
import com.mobile.shannon.pax.discover.search.DiscoverSearchFragment
import com.mobile.shannon.pax.discover.transcript.TranscriptsActivity
import com.mobile.shannon.pax.entity.CheckAppUpdateResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.event.SetStudyRemindTimeEvent
import com.mobile.shannon.pax.floatball.FloatChooseDocView
import com.mobile.shannon.pax.login.EmailInputActivity
import com.mobile.shannon.pax.login.PhoneInputActivity
import com.mobile.shannon.pax.mywork.MyWorkActivity
import com.mobile.shannon.pax.mywork.MyWorkChooseActivity
import com.mobile.shannon.pax.pdf.RemotePDFActivity
import com.mobile.shannon.pax.read.bookread.BookReadAdapter
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.bookread.BookReadSupplier
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.share.StudyShareCardActivity

import i8.d_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ui.extensions.setGoneIf
import cn.bingoogolapple.bgabanner.BGABanner

/** Shared callback body; [kind] selects which action runs on [target]. */
class ActionDispatcher(
    val kind: Int,
    // receiver
    val target: Any?,
) : () -> Any? {
    /**
     * The result type is Any?, so each caller must cast it to what its kind yields. Kinds 1, 3, 4,
     * 5, 16, 23 and 28 give a binding, 11 and 13 a View, 15 a View or null, and 7 an ArrayList.
     * Every other kind gives Unit. A target of the wrong type makes the branch's cast throw
     * ClassCastException.
     */
    override fun invoke(): Any? =
        when (kind) {

            // 0 (VideoSentenceActivity's binding) moved to that screen.

            1 -> {
                // Inflated with the activity's own layoutInflater and no parent view, so the
                // caller still has to set the binding's root as content.
                val binding = ActivityAigcTemplateBinding.inflate((target as AIGCTemplateActivity).layoutInflater)
                binding
            }

            2 -> {
                (target as OutlineTopicAdapter).requestOutlines()
                // Side-effect branches return Unit so every kind still produces a value of the
                // same declared type.
                Unit
            }

            3 -> {
                val binding = ActivityCrashTraceBinding.inflate((target as CrashTraceActivity).layoutInflater)
                binding
            }

            4 -> {
                val binding = ActivityEnvironmentBinding.inflate((target as EnvironmentActivity).layoutInflater)
                binding
            }

            5 -> {
                val binding = ActivityThirdSdkBinding.inflate((target as ThirdSDKActivity).layoutInflater)
                binding
            }

            // Kind 6, MyCollectionActivity's binding, moved to that activity.

            7 -> {
                // A fresh list is built on each call, so callers can change it without altering
                // the store's lists.
                val list = ArrayList<String>()
                // A null target fails both comparisons and so gets the default lists. For example,
                // "BIZ_TYPE_WORK" yields workPrimaryList followed by workSecondaryList, and any
                // other string yields defaultPrimaryList followed by defaultSecondaryList.
                val bizType = target as String?
                list.addAll(if (bizType == "BIZ_TYPE_WORK") DefaultWordListStore.workPrimaryList else DefaultWordListStore.defaultPrimaryList)
                list.addAll(if (bizType == "BIZ_TYPE_WORK") DefaultWordListStore.workSecondaryList else DefaultWordListStore.defaultSecondaryList)
                list
            }

            // Kind 8, PhotoBrowseActivity's binding, moved to that activity.

            9 -> {
                // Launched on GlobalScope with the IO dispatcher, so the job is not tied to any
                // screen's lifecycle. Unit is returned before the job has finished.
                GlobalScope.launch(Dispatchers.IO, block = SetUsnCoroutine(null, target as AppServiceProvider, null))
                Unit
            }

            10 -> {
                // Overwrites any version code stored earlier with the one from this response.
                PaxPrefs.latestUpdateIgnoreVersionCode = (target as CheckAppUpdateResponse).versionCode
                Unit
            }

            11 -> {
                // Inflated with a null root, so the view comes back detached and without parent
                // layout params.
                View.inflate((target as DiscoverSubFragment).requireActivity(), R.layout.item_no_more, null)
            }

            // Case 12 (poetry and lyrics' binding) stands in PoetryLyricsActivity.

            13 -> {
                val view = View.inflate((target as QAFragment).requireContext(), R.layout.view_empty, null)
                // The title string is resolved through the application, while the description is
                // resolved through the inflated view's context.
                view.findViewById<TextView>(R.id.mTitleTv).setText(PaxUtils.getPaxApplication().getString(R.string.content_is_empty))
                view.findViewById<TextView>(R.id.mDescriptionTv).setText(view.context.getString(R.string.content_is_empty_hint))
                view
            }

            // Case 14 (the samples library's binding) stands in SamplesActivity.

            15 -> {
                val fragment = target as DiscoverSearchFragment
                // requireActivity and getString throw when the fragment is detached, so a detached
                // fragment yields null instead of a view, and callers must handle that.
                if (fragment.isAdded) {
                    View.inflate(fragment.requireActivity(), R.layout.view_empty, null).also { emptyView ->
                        emptyView.findViewById<TextView>(R.id.mTitleTv).setText(fragment.getString(R.string.search_result_empty))
                        emptyView.findViewById<TextView>(R.id.mDescriptionTv).setText(fragment.getString(R.string.search_result_empty_hint))
                    }
                } else {
                    null
                }
            }

            16 -> {
                // Same pattern as the other binding kinds: the screen's layoutInflater is used and
                // no parent is given.
                val binding = ActivityTranscriptsBinding.inflate((target as TranscriptsActivity).layoutInflater)
                binding
            }

            // 17 (open the document chosen once its password is checked) is FloatChooseDocView's callback.
            // 18 (the banner hidden when it fails to load) is LoadBannerCoroutine's; 19 to 22 (the
            // bindings of the email and phone input screens and My works) stand in those screens.

            23 -> {
                val binding = ActivityRemotePdfBinding.inflate((target as RemotePDFActivity).layoutInflater)
                binding
            }

            24 -> {
                (target as BookReadAdapter).notifyBlankClick()
                Unit
            }

            25 -> {
                (target as BookReadSupplier).invoke()

                // switch the shared preferences to the "pax_user" file before writing
                PreferenceHolder.run {
                    // The name check means the preferences and editor are replaced only on the
                    // first switch. Later calls made while "pax_user" is current reuse the same
                    // objects.
                    if (currentName != "pax_user") {
                        sharedPreferences = sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                        editor = sharedPreferences.edit()
                        currentName = "pax_user"
                    }
                }

                // Runs after the supplier has been invoked and after the switch to "pax_user"
                // above.
                SharedPrefsUtils.putPref("HasShowBookBilingualReadDialog", true)
                Unit
            }

            26 -> {
                (target as BookReadPagerAdapter).refreshHostActivityOnBookmark()
                Unit
            }

            27 -> {
                // Both the toast text and the finish decision come from the adapter's context.
                val adapter = target as CommentDetailAdapter
                SharedPrefsUtils.showToast(adapter.context.getString(R.string.delete_success))

                // The event carries "delete" with this adapter's readMarkId and is posted before
                // the activity is finished.
                d_2.b().e(ReadMarkListUpdateEvent("delete", readMarkId = adapter.readMarkId))

                (adapter.context as? Activity)?.finish()
                // The safe cast means finish is skipped, without error, when the adapter's context
                // is not an Activity.
                Unit
            }

            28 -> {
                // Inflated from the share-card activity's layoutInflater without a parent, like
                // the other binding kinds.
                val binding = ActivityGenerateStudyPosterBinding.inflate((target as StudyShareCardActivity).layoutInflater)
                binding
            }

            else -> {
                // Catch-all for every kind with no branch above, including 0, 6, 8, 12, 14, 17 to
                // 22 and any value above 28. For these kinds, target must be an Activity.
                SharedPrefsUtils.showToast((target as Activity).getString(R.string.action_success))

                // The event is posted after the toast is shown, and it carries no data of its own.
                d_2.b().e(SetStudyRemindTimeEvent())
                Unit
            }
        }
}
