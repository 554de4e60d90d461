package com.mobile.shannon.pax.discover.qa

import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.d_2
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.SaveImageClickListener
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.common.DialogUtils
import com.mobile.shannon.pax.controllers.PreferenceController
import com.mobile.shannon.pax.controllers.UserController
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
import web.WebPageLauncher

// Several (position, label) menu callbacks share this class; kind selects which one runs.
class QAActionCallback private constructor(
    val kind: Int,
    val index: Int,
    val target: Any?,
    val payload: Any?
) : (Int, String) -> Unit {

    /**
     * Kind 1 is the recite option picker. Here index is the preference slot, target is the label
     * to update and payload is the change callback.
     */
    constructor(index: Int, textView: TextView, callback: ReciteOptionChangedCallback) :
        this(1, index, textView, callback)

    /**
     * Kind 2 is the trash box menu for one doc.
     */
    constructor(activity: TrashBoxActivity, index: Int, doc: PaxDoc) :
        this(2, index, activity, doc)

    /**
     * Kind 0 expects a QAFragment and a QAListAdapter. Any kind other than 0, 1 or 2 expects a
     * PurchaseHistoryActivity and a PurchaseHistoryAdapter.
     */
    constructor(target: Any?, adapter: BaseQuickAdapter<*, *>, index: Int, kind: Int) :
        this(kind, index, target, adapter)

    /**
     * type is the tapped position and str is its label.
     */
    override fun invoke(type: Int, str: String) {
        when (kind) {
            0 -> {
                // Only position 0 reacts. It only asks for confirmation; the deletion runs later
                // through DiscoverDeferredAction with code 2.
                if (type == 0) {
                    val fragment = target as QAFragment
                    val adapter = payload as QAListAdapter
                    DialogHelper.showConfirmDialog(
                        context = fragment.requireContext(),
                        title = fragment.getString(R.string.delete),
                        message = "${if (LanguageUtils.isChinese()) "确定要删除这条" else "Are you sure to delete this "}${
                            when (fragment.listType) {
                                "my_question" -> fragment.getString(R.string.question).lowercase()
                                "my_answer" -> fragment.getString(R.string.answer).lowercase()
                                else -> fragment.getString(R.string.thought).lowercase()
                            }
                        }: 「${(adapter.data[index] as QALike).markContent()}」",
                        positiveComplete = DiscoverDeferredAction(fragment, adapter, index, 2)
                    )
                }
            }
            1 -> {
                // Picking the option already stored is a no-op, so the label is not rewritten and
                // the callback does not fire again.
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
                // confirms first and hands off with code 7. Other positions do nothing.
                if (type != 0) {
                    if (type == 1) {
                        DialogHelper.showConfirmDialog(
                            activity,
                            activity.getString(R.string.delete_permanently),
                            activity.getString(R.string.delete_permanently_hint),
                            activity.getString(R.string.delete),
                            positiveComplete = DiscoverDeferredAction(activity, doc, index, 7)
                        )
                    }
                } else {
                    activity.launch(block = TrashDeleteCoroutine(doc, activity, index))
                }
            }
            else -> {
                val activity = target as PurchaseHistoryActivity
                // Position 1 opens the invoice page, using the test host when serverType is 1 and
                // the HTTPS host otherwise. Position 0 builds the bill sheet.
                if (type != 0) {
                    if (type == 1) {
                        WebPageLauncher.open(
                            activity,
                            if (AppEnvironment.serverType == 1) "http://www-test.invoice-portal.example/invoice"
                            else "https://invoice-portal.example/invoice",
                            "hide_share" to true
                        )
                    }
                } else {
                    // The record is read from the adapter at tap time, so index must still point
                    // at the same row.
                    val record = (payload as PurchaseHistoryAdapter).data[index] as PurchaseRecord
                    val view = View.inflate(activity, R.layout.dialog_purchase_bill, null)
                    // The close button needs the dialog before it exists, so it gets this holder.
                    // The holder is filled only after show(), within the same main-thread call and
                    // before any click can be handled.
                    val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
                    view.findViewById<View>(R.id.mCloseIv).setOnClickListener(DialogDismissListener(dialogRef, 6))
                    view.findViewById<View>(R.id.mDownloadIv).setOnClickListener(SaveImageClickListener(view, 2))
                    view.findViewById<TextView>(R.id.mIdTv0).text = e.h("发票号码", "Invoice ID")
                    view.findViewById<TextView>(R.id.mDateTv0).text = e.h("发票日期", "Invoice Date")
                    view.findViewById<TextView>(R.id.mRecipientTv0).text = e.h("收件人", "Recipient")
                    view.findViewById<TextView>(R.id.mSubscribeTv).text = e.h("订阅", "Subscribe")
                    view.findViewById<TextView>(R.id.mIdTv1).text = record.order_no
                    view.findViewById<TextView>(R.id.mDateTv1).text =
                        TimeUtils.millis2String(record.create_timestamp * 1000, "yyyy-MM-dd HH:mm")
                    view.findViewById<TextView>(R.id.mRecipientTv1).text = UserController.userInfo?.showName
                    view.findViewById<ImageView>(R.id.mTypeIv).setImageResource(
                        when {
                            record.vip_type == "vip" -> R.drawable.ic_vip
                            record.vip_type == "vvip" -> R.drawable.ic_vvip
                            record.algorithm_type == "wanfang" -> R.drawable.ic_purchase_type_0
                            record.algorithm_type == "easy_essay" -> R.drawable.ic_purchase_type_0
                            record.algorithm_type == "ai_template" -> R.drawable.ic_purchase_type_1
                            record.algorithm_type == "rewrite" -> R.drawable.ic_purchase_type_2
                            record.algorithm_type == "correct" -> R.drawable.ic_purchase_type_3
                            record.algorithm_type == "check_rewrite" -> R.drawable.ic_purchase_type_4
                            else -> R.drawable.ic_purchase_type_5
                        }
                    )
                    // This uses the same precedence as the icon chain above; keep both lists in
                    // the same order.
                    view.findViewById<TextView>(R.id.mPurchaseTitleTv).text = e.h("订阅", "Subscribe ") +
                        when {
                            record.vip_type == "vip" -> e.h("标准版", "Standard")
                            record.vip_type == "vvip" -> e.h("专业版", "Pro")
                            record.algorithm_type == "wanfang" -> e.h("查重", "WanFang")
                            record.algorithm_type == "easy_essay" -> e.h("查重", "EasyEssay")
                            record.algorithm_type == "ai_template" -> e.h("灵感字数包", "Inspire")
                            record.algorithm_type == "rewrite" -> e.h("改写报告", "Rewrite")
                            record.algorithm_type == "correct" -> e.h("勘误报告", "Correct")
                            record.algorithm_type == "check_rewrite" -> e.h("查改套餐", "Check/Rewrite bundle")
                            else -> e.h("其他商品", "Other")
                        }
                    // The raw timestamp is passed here, unscaled, unlike the bill date above.
                    view.findViewById<TextView>(R.id.mPurchaseTimeTv).text =
                        DateTimeUtils.formatTimestamp(record.create_timestamp)
                    // All three price fields show the same amount. The "$" sign is used when
                    // is_usd is set, otherwise "￥".
                    view.findViewById<TextView>(R.id.mPriceTv0).text = (if (record.is_usd) "\$" else "￥") + record.price
                    view.findViewById<TextView>(R.id.mPriceTv1).text = (if (record.is_usd) "\$" else "￥") + record.price
                    view.findViewById<TextView>(R.id.mPriceTv2).text = (if (record.is_usd) "\$" else "￥") + record.price
                    view.findViewById<TextView>(R.id.mHintTv0).text = e.h(
                        "国际付款，可能需要额外的银行费用",
                        "International payments may require additional bank fees."
                    )
                    view.findViewById<TextView>(R.id.mTotalTv1).text = e.h("合计支付", "Total payment")
                    view.findViewById<TextView>(R.id.mHintTv1).text = e.h(
                        "请保留您的记录\n示例AI\n示例市示例区示例路1号\n版权®示例.AI",
                        "Please keep your records\nExample AI\nNo. 1 Example Road, Example District, Example City\nCopyright ® Example.AI"
                    )
                    val dialog = BottomSheetDialog(activity)
                    dialog.setContentView(view)
                    val window: Window? = dialog.window
                    if (window != null) {
                        // The window is nullable, and the Material sheet container is cleared to
                        // transparent behind the inflated layout.
                        val sheet = window.findViewById<View>(MaterialR.id.design_bottom_sheet)
                        sheet?.setBackgroundResource(android.R.color.transparent)
                    }
                    DialogUtils.configure(dialog, true)
                    dialog.behavior.peekHeight = d_2.e()
                    dialog.show()
                    dialogRef.element = dialog
                }
            }
        }
    }
}
