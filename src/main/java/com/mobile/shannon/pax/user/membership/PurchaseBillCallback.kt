/*
 * Handles the choice made in a purchase record's options dialog. Position 0 fills the bill layout
 * with the record at index in the adapter's data and shows it as a full-height bottom sheet;
 * position 1 opens the invoice web page; any other position does nothing. The record is read when
 * the choice is made, so index must still point at it then. The close button reaches the dialog
 * through a Ref that is filled only after show, and the download icon is handed the whole inflated
 * view.
 */
package com.mobile.shannon.pax.user.membership

import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.e
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.SaveImageClickListener
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.study.word.wordbook.DialogDismissListener
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.web.PaxBizWebViewActivity
import kotlin.jvm.internal.Ref

/** The purchase record's options ("view bill", "invoicing"): QAActionCallback's last kind, moved out. */
class PurchaseBillCallback(val target: PurchaseHistoryActivity, val payload: PurchaseHistoryAdapter, val index: Int) : (Int, String) -> Unit {

    override fun invoke(type: Int, str: String) {
        val activity = target
        // Position 1 opens the invoice page, using the test host when the environment is 1 and
        // the HTTPS host otherwise. Position 0 builds the bill sheet.
        if (type != 0) {
            if (type == 1) {
                PaxBizWebViewActivity.open(
                    activity,
                    if (AppEnvironment.environmentType == 1) "http://www-test.invoice-portal.example/invoice"
                    else "https://invoice-portal.example/invoice"
                )
            }
        } else {
            // The row is looked up now, not when the options dialog opened; an index past the end
            // of the data throws.
            val record = payload.data[index]
            val view = View.inflate(activity, R.layout.dialog_purchase_bill, null)
            // The close listener is built before the dialog exists, so it holds this still-empty
            // reference, which is filled at the end.
            val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
            view.findViewById<View>(R.id.mCloseIv).setOnClickListener(DialogDismissListener(dialogRef, 6))
            view.findViewById<View>(R.id.mDownloadIv).setOnClickListener(SaveImageClickListener(view, 2))
            view.findViewById<TextView>(R.id.mIdTv0).text = e.h("发票号码", "Invoice ID")
            view.findViewById<TextView>(R.id.mDateTv0).text = e.h("发票日期", "Invoice Date")
            view.findViewById<TextView>(R.id.mRecipientTv0).text = e.h("收件人", "Recipient")
            view.findViewById<TextView>(R.id.mSubscribeTv).text = e.h("订阅", "Subscribe")
            view.findViewById<TextView>(R.id.mIdTv1).text = record.order_no
            // create_timestamp holds seconds, so it is multiplied by 1000 because millis2String
            // expects milliseconds.
            view.findViewById<TextView>(R.id.mDateTv1).text =
                TimeUtils.millis2String(record.create_timestamp * 1000, "yyyy-MM-dd HH:mm")
            view.findViewById<TextView>(R.id.mRecipientTv1).text = UserSession.currentUser?.showName
            // The first match wins. A vip_type of vip or vvip picks the membership badge whatever
            // algorithm_type holds, and only then is algorithm_type checked. wanfang and
            // easy_essay share one icon. Anything unmatched, including a null algorithm_type,
            // falls to ic_purchase_type_5.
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
            // The branches run in the same order as the icon's, so the title and the icon always
            // name the same case; e.g. a vip_type of vvip gives the "订阅"/"Subscribe " text
            // followed by the "专业版"/"Pro" text.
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
            // The purchase day (formatDate takes the seconds as they are).
            view.findViewById<TextView>(R.id.mPurchaseTimeTv).text =
                DateTimeUtils.formatDate(record.create_timestamp)
            // The three price fields show the same text: a dollar sign when is_usd is true,
            // otherwise the yuan sign, followed by the price; e.g. is_usd false with price 30
            // gives ￥30.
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
            // The dialog is made only after the view is filled. Its sheet container is made
            // transparent so that only the inflated layout's own drawing is seen.
            val dialog = BottomSheetDialog(activity)
            dialog.setContentView(view)
            val window: Window? = dialog.window
            if (window != null) {
                val sheet = window.findViewById<View>(MaterialR.id.design_bottom_sheet)
                sheet?.setBackgroundResource(android.R.color.transparent)
            }
            // peekHeight is set to the full screen height after configBottomSheet, so the sheet
            // opens showing all of its content rather than a partial peek.
            ScreenUtils.configBottomSheet(dialog, true)
            dialog.behavior.peekHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
            dialog.show()
            // Filling the reference here completes the link that the close listener was given
            // before the dialog existed.
            dialogRef.element = dialog
        }
    }
}
