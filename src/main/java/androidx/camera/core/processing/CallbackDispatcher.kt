/*
 * Routes tag taps, list item taps, permission results, cancellation and camera transformation
 * updates through one object. The four constructor values are untyped, and each callback casts
 * them its own way; for tag and item taps the cast also depends on kind. Each caller must pass
 * host, payload and state in the types the matching branch casts to, or the cast throws
 * ClassCastException when the callback fires. Closures passed as Ref.ObjectRef are read only when
 * the callback runs, so their element must be set before then. Nothing is stored between calls
 * beyond the constructor values.
 */
package androidx.camera.core.processing

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.TransformUtils
import androidx.cardview.widget.CardView
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import app.AppHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.OnPermissionCallback
import com.mobile.pitaya.appdomestic.MainActivityDomestic
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.collection.MyCollectionDialogHelper
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.discover.DiscoverMultipleItemAdapter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.MyWorkFolderChooseEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.mywork.MyWorkAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator as ExamOpener
import com.mobile.shannon.pax.share.WallPaperAdapter
import com.mobile.shannon.pax.study.examination.cloze.TemplateClickListener
import com.mobile.shannon.pax.util.ScreenshotUtil
import com.mobile.shannon.pax.write.WritingWebActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import prefs.SpStore
import slidemenu.ActivityRouter
import tags.TagClickListener

/**
 * Shared callback holder; [kind] selects which behaviour the tag and item click callbacks run.
 */
class CallbackDispatcher(
    val host: Any?, val payload: Any?, val state: Any?, val kind: Int
) : SurfaceRequest.TransformationInfoListener, CancellationSignal.OnCancelListener,
    TagClickListener, BaseQuickAdapter.OnItemClickListener,
    OnPermissionCallback
{
    // Picks a branch from kind: 2 removes the tapped keyword, 5 selects a folder, and any other
    // value treats host as a template list.
    override fun onTagClick(view: View, position: Int, parent: FlowLayout) {
        when (kind) {
            2 -> {
                val keyword: String = (host as TagFlowLayout).adapter.getItem(position).toString()
                // Blank keywords are ignored, so tapping an empty tag never touches the adapter's
                // keywords.
                if (!keyword.isBlank()) {
                    val adapter: AIGenerateAdapter = payload as AIGenerateAdapter
                    // The state layout refreshes only when the keyword was present; a stale tag
                    // leaves it unchanged.
                    if (adapter.keywords.contains(keyword)) {
                        adapter.keywords.remove(keyword)
                        (state as TagFlowLayout).adapter.notifyDataChanged()
                    }
                }
            }
    
            5 -> {
                // The captured reference may still hold null; reading it before assignment throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                val closure: Ref.ObjectRef<MyWorkAdapter?> = host as Ref.ObjectRef<MyWorkAdapter?>
    
                val mAdapter: MyWorkAdapter =
                    closure.element ?: throw UninitializedPropertyAccessException("mAdapter")
                // state is the folder-name list indexed by tag position, e.g. position 1 of [a, b]
                // selects b.
                mAdapter.selectedFolderName = (state as ArrayList<*>)[position] as String
                mAdapter.notifyDataChanged()
    
                // The reference is read again after the refresh, and the callback gets the
                // adapter's stored selected name rather than the list entry itself.
                val mAdapter2: MyWorkAdapter =
                    closure.element ?: throw UninitializedPropertyAccessException("mAdapter")
                val function2: (Int, String) -> Unit = payload as (Int, String) -> Unit
                function2.invoke(position, mAdapter2.selectedFolderName)
            }
    
            else -> {
                // The template at the tapped position goes to the listener first, and the sheet is
                // dismissed only afterwards.
                val templates: List<*> = host as List<*>
                val template: String = templates[position] as String
                val templateClickListener: TemplateClickListener = payload as TemplateClickListener
                templateClickListener.invoke(template)
    
                // If the sheet reference was never assigned, the listener has already run by the
                // time this throws.
                val closure: Ref.ObjectRef<BottomSheetDialog?> = state as Ref.ObjectRef<BottomSheetDialog?>
                val mDialog: BottomSheetDialog =
                    closure.element ?: throw UninitializedPropertyAccessException("mDialog")
                mDialog.dismiss()
            }
        }
    }
    
    // state must still be a Runnable, or the cast throws before host runs.
    override fun onCancel() {
        state as Runnable
        // host is the fragment's own cancel callback (never null here), which runs in place of
        // the transition's cancel.
        (host as Runnable).run()
    }
    
    // Denials fall back to the interface's default handling; none of the constructor values are
    // read here.
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
    }
    
    // On a full grant, host is captured and saved under a name stamped with the current time in
    // milliseconds; state receives the result only when its code is 0.
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            val bitmap: i8.h_2 = i8.h_2(host as ViewGroup)
            val information: LocalShareImageInfo = ScreenshotUtil.shareBitmap(
                bitmap.i(), "pitaya_share_card_${System.currentTimeMillis()}"
            )
            if (0 == information.code) {
                state as (LocalShareImageInfo) -> Unit
                state.invoke(information)
            } else {
                // Any nonzero code shows the message that came back with the result.
                SharedPrefsUtils.showToast(information.msg)
            }
        } else {
            // A partial or empty grant shows the denial hint, read through payload as an activity.
            SharedPrefsUtils.showToast((payload as FragmentActivity).getString(R.string.deny_permission_hint))
        }
    }
    
    // Only kind 4 is handled; any other kind does nothing.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Case 3 (a PDF of the self-built library's pick sheet tapped) moved to
            // PaperCheckProductAdapter, the pick sheet's item click.
            4 -> {
                // The document comes from host's data at the clicked position, while analytics
                // read state at the same position, so both lists must stay index-aligned.
                val nodeDoc = (host as PaxFileMultipleItemAdapter).data[position] as PaxDoc
                val isFolder: Boolean = nodeDoc.type == PaxFileType.FOLDER.requestType
                val closure: DiscoverMultipleItemAdapter = payload as DiscoverMultipleItemAdapter
                // Folders switch the main screen to the my_works tab when the context is a router,
                // then post the folder over EventBus; other documents open through the navigator.
                if (isFolder) {
    
                    val activity: Context? = DiscoverMultipleItemAdapter.contextOf(closure)
                    if (activity is ActivityRouter) {
                        (activity as MainActivityDomestic).switchTab("my_works")
                    }
                    EventBus.getDefault().post(MyWorkFolderChooseEvent(nodeDoc))
                } else {
                    val defaultFlag: Int = WritingWebActivity.defaultFlag
                    val activity: Context = DiscoverMultipleItemAdapter.contextOf(closure)
                    ExamOpener.open(activity, nodeDoc)
                }
    
                val category: AnalysisCategory = AnalysisCategory.DISCOVER
                val event: AnalysisEvent = AnalysisEvent.DISCOVER_MY_WORKS_LIST_ITEM_CLICK
                val items: List<PaxDoc> = state as List<PaxDoc>
                val metadata: PaxFileMetadata? = items[position].metadata
                val part: String = position.toString()
                // Logged values are id, title (empty when metadata is null) and position, e.g.
                // ["42", "", "3"] for an untitled item at position 3.
                val elements: Array<String> =
                    arrayOf(items[position].paxId.toString(), metadata?.title() ?: "", part)
                AnalyticsReporter.logEvent(category, event, arrayListOf(*elements))
            }
    
            // The default case (a wallpaper picked) moved to share/WallPaperClickListener, the
            // wallpaper sheet's item click.
        }
    }
    
    // Runs on each transformation update. E.g. camera 270 and output 90 give 180, which becomes
    // -180 when mirrored and is then normalized by within360 before reaching state.
    override fun onTransformationInfoUpdate(info: SurfaceRequest.TransformationInfo) {
        // The output's own rotation comes off the camera's (negated when the input is mirrored);
        // host, payload and state must be a SurfaceOutputImpl and two SettableSurfaces, in that order.
        var rotation: Int = info.rotationDegrees - (host as SurfaceOutputImpl).rotationDegrees
        if ((payload as SettableSurface).isMirroring) rotation = -rotation
        (state as SettableSurface).updateTransformation(TransformUtils.within360(rotation))
    }
}
