/*
 * Handles taps on popup menu items: kind 0 confirms deleting an entry of the fragment's question
 * or answer list, kind 1 switches a recite option, and kind 2 deletes a trashed document. Each
 * constructor decides what goes into target and payload, and invoke casts them back according to
 * kind. A mismatched pair makes those casts fail. Invoke receives the tapped position and its
 * label.
 */
package com.mobile.shannon.pax.discover.qa

import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.SaveImageClickListener
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.PreferenceController
import com.mobile.shannon.pax.discover.DiscoverDeferredAction
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.study.word.wordbook.DialogDismissListener
import com.mobile.shannon.pax.study.word.wordrecite.ReciteOptionChangedCallback
import com.mobile.shannon.pax.trashbox.TrashBoxActivity
import com.mobile.shannon.pax.trashbox.TrashDeleteCoroutine
import com.mobile.shannon.pax.user.membership.PurchaseHistoryActivity
import com.mobile.shannon.pax.user.membership.PurchaseHistoryAdapter
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Several (position, label) menu callbacks share this class; kind selects which one runs.
class QAActionCallback private constructor(
    val kind: Int,
    val index: Int,
    val target: Any?,
    val payload: Any?
) : (Int, String) -> Unit {

    /**
     * Kind 1: index names the option slot read and written through PreferenceController. The
     * TextView shows the chosen label, and the callback is told the new position.
     */
    constructor(index: Int, textView: TextView, callback: ReciteOptionChangedCallback) :
        this(1, index, textView, callback)

    /**
     * Kind 2: the activity is the target and the trashed document is the payload. Index is handed
     * on unchanged to both deletion paths.
     */
    constructor(activity: TrashBoxActivity, index: Int, doc: PaxDoc) :
        this(2, index, activity, doc)

    /**
     * Kind 0 expects a QAFragment and a QAListAdapter.
     */
    constructor(target: Any?, adapter: BaseQuickAdapter<*, *>, index: Int, kind: Int) :
        this(kind, index, target, adapter)

    /**
     * type is the tapped menu position and str is its label. Only kind 1 uses the label, and kinds
     * other than 0, 1 and 2 do nothing.
     */
    override fun invoke(type: Int, str: String) {
        when (kind) {
            0 -> {
                // Only position 0 reacts. It only asks for confirmation; the deletion runs on confirm.
                if (type == 0) {
                    // These casts fail if the general constructor was given other types for kind
                    // 0.
                    val fragment = target as QAFragment
                    val adapter = payload as QAListAdapter
                    // The message language comes from LanguageUtils, and the item is named by
                    // listType, with any other type falling back to the thought string. For an
                    // English answer list it reads "Are you sure to delete this ", then the
                    // lowercased answer string, a colon and the entry's mark content in corner
                    // brackets.
                    DialogHelper.showConfirmDialog(
                        context = fragment.requireContext(),
                        title = fragment.getString(R.string.delete),
                        text = "${if (LanguageUtils.isChinese()) "确定要删除这条" else "Are you sure to delete this "}${
                            when (fragment.listType) {
                                "my_question" -> fragment.getString(R.string.question).lowercase()
                                "my_answer" -> fragment.getString(R.string.answer).lowercase()
                                else -> fragment.getString(R.string.thought).lowercase()
                            }
                        }: 「${(adapter.data[index] as QALike).markContent()}」",
                        onConfirm = DiscoverDeferredAction(fragment, adapter, index, 2)
                    )
                }
            }
            1 -> {
                // Nothing happens when the picked position equals the stored one. For example,
                // with 2 stored, a tap on 0 sets the label, stores 0 and only then invokes the
                // callback with 0, so the callback runs after the value is saved.
                if (type != PreferenceController.getOption(index)) {
                    (target as TextView).text = str
                    PreferenceController.setOption(index, type)
                    (payload as ReciteOptionChangedCallback).invoke(type)
                }
            }
            2 -> {
                val activity = target as TrashBoxActivity
                val doc = payload as PaxDoc
                // Position 0 launches TrashDeleteCoroutine with no confirmation. Position 1
                // confirms first. Other positions do nothing.
                if (type != 0) {
                    if (type == 1) {
                        DialogHelper.showConfirmDialog(
                            activity,
                            activity.getString(R.string.delete_permanently),
                            activity.getString(R.string.delete_permanently_hint),
                            activity.getString(R.string.delete),
                            onConfirm = DiscoverDeferredAction(activity, doc, index, 7)
                        )
                    }
                } else {
                    // The activity is used as the coroutine scope that runs the deletion.
                    activity.launch(block = TrashDeleteCoroutine(doc, activity, index))
                }
            }
            // The last kind (the purchase record's bill and invoicing) is user/membership/PurchaseBillCallback.
            else -> {}
        }
    }
}
