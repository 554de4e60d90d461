package com.mobile.shannon.pax.discover

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxApplication as AppContextProvider
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/**
 * One listener class serves several buttons, and type picks the action. Any value other than 0 to
 * 6 goes to fragment.onActionClick().
 */
class DiscoverMainClickListener(val fragment: DiscoverMainFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(fragment.requireActivity(), AIGCTemplateActivity::class.java))
            }
            1 -> {
                fragment.startActivity(Intent(fragment.activity, DiscoverSearchActivity::class.java).apply {
                    // The extra is added only when the list is non-empty, so the search screen
                    // gets no extra at all rather than an empty list.
                    if (fragment.recommendList.isNotEmpty()) {
                        putStringArrayListExtra("recommend_list", fragment.recommendList)
                    }
                })
                AnalyticsReporter.logEvent(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_SEARCH_BUTTON_CLICK)
            }
            2 -> {

                fun showDiscoverTagSortDialog(activity: FragmentActivity?, onSave: () -> Any) {
                    // Returns without showing anything when the fragment is no longer attached to
                    // an activity.
                    if (activity == null) return
                    var dialog: BottomSheetDialog? = null
                    val contentView = View.inflate(activity, R.layout.dialog_discover_tag_drag_sort, null)
                    val rv = contentView.findViewById<RecyclerView>(R.id.rv)

                    // Four columns, which is why the touch callback allows left and right drags.
                    rv.layoutManager = GridLayoutManager(activity, 4)
                    // The adapter wraps the same list instance that the touch helper swaps, so
                    // drags show at once. Close only dismisses the dialog, and the swapped order
                    // stays in memory. Only OK runs onSave.
                    val adapter = DragSortAdapter(R.layout.item_drag_sort, DiscoverTagController.getTagList())
                    rv.adapter = adapter
                    // dragTouchHelper is one shared instance. Attaching it to this RecyclerView
                    // detaches it from any earlier one.
                    DiscoverTagController.dragTouchHelper.attachToRecyclerView(rv)

                    contentView.findViewById<View>(R.id.mCloseBtn).setOnClickListener { dialog?.dismiss() }
                    contentView.findViewById<View>(R.id.mOkBtn).setOnClickListener {
                        dialog?.dismiss()
                        onSave()
                    }

                    val bottomSheetDialog = BottomSheetDialog(activity)
                    bottomSheetDialog.setContentView(contentView)
                    bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    ScreenUtils.configBottomSheet(bottomSheetDialog, true)
                    bottomSheetDialog.show()
                    dialog = bottomSheetDialog
                }

                // Type 1 rearranges the tab pages to match the new tag order.
                showDiscoverTagSortDialog(fragment.activity, DiscoverTabSortAction(fragment, 1))
            }
            3 -> {
                ReadMarkNavigator.startWritingPage(fragment.requireActivity(), null, PaxFolderType.WORK.id)
            }
            4 -> {
                PaxApplication.getPaxApplication().openMembershipUpgrade(fragment.requireActivity(), "AIGC", null)
            }
            5 -> {
                DialogHelper.showTextDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.available_package_words),
                    AvailableWordCountResponse.getAIGCWordsHint(),
                    fragment.getString(R.string.confirm)
                )
            }
            6 -> {
                // The invite page (com.bumptech.glide.c_2.f's lines).
                val mActivity = fragment.requireActivity()
                val intent = Intent(mActivity, PaxBizWebViewActivity::class.java)
                intent.putExtra(
                    "WEB_VIEW_URL", AppEnvironment.pitayaWebUrl
                )
                intent.putExtra("WEB_TITLE", AppContextProvider.sApplication.getString(com.mobile.shannon.pax.R.string.invite_award))
                intent.putExtra("HIDE_TITLE_BAR", true)
                mActivity.startActivity(intent)
                AnalyticsReporter.logEvent(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_MORE_BUTTON_CLICK, listOf("award_invite_activity"))
            }
            else -> {
                fragment.onActionClick()
            }
        }
    }
}
