/*
 * Dispatches clicks on the paper-check release screen by the integer type fixed at construction,
 * and each type is one fixed action on the activity. Types 1 and 2 both submit the check, while 7
 * and any unlisted value both open the paper picker. Type 3 runs the purchase. The selected
 * product must pass the availability check first. The purchase then goes through the Huawei flow
 * when it is available; otherwise the user picks a payment method, and one of two coroutines is
 * launched with the product.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.content.Intent
import android.view.View
import app.template.TemplateInfoFactory
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.bumptech.glide.e
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

class PaperCheckReleaseClickListener(
    val activity: PaperCheckReleaseActivity,
    val type: Int,
): View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.submitCheck()
            }
            2 -> {
                activity.submitCheck()
            }
            3 -> {
                // When checkProductAvailable, given the selection and true, returns false, nothing
                // happens. A null selection after that check also does nothing, through let.
                if (activity.checkProductAvailable(activity.getSelectedProduct(), true)) {
                    activity.getSelectedProduct()?.let {
                        if (PaxUtils.getPaxPaymentsUtil().isHuaweiPayAvailable(activity)) {
                            // Loading is shown before either purchase call, and this listener
                            // never dismisses it.
                            DialogHelper.showLoading(activity)
                            // For itemType 2 the call passes the fixed key english_check and a
                            // positional 0 in the order request, with no amount. Other items pass
                            // price_single_calculate as the amount and add the product name.
                            if (it.itemType == 2) {
                                PaxUtils.getPaxPaymentsUtil().startPurchase(
                                    activity,
                                    "english_check",
                                    request = HuaweiOrderRequest(
                                        "${it.specification_id}",
                                        "algorithm_service",
                                        0,
                                        orderNo = "查重",
                                        document_title = "${activity.originalDocId}"
                                    )
                                )
                            } else {
                                // The specification id and the document id are sent as strings
                                // through templates, so originalDocId 42 becomes "42".
                                PaxUtils.getPaxPaymentsUtil().startPurchase(
                                    activity,
                                    amount = it.price_single_calculate,
                                    request = HuaweiOrderRequest(
                                        specification_id = "${it.specification_id}",
                                        spuId = "algorithm_service",
                                        orderNo = "查重",
                                        document_title = "${activity.originalDocId}",
                                        productName = it.name
                                    )
                                )
                            }
                        } else {
                            // Let the user choose between Alipay and WeChat Pay
                            DiscoverTagController.instance.showPayMethodDialog(
                                activity,
                                arrayListOf(e.h("支付宝支付", "Alipay"), e.h("微信支付", "Wechat")),
                                arrayListOf(R.drawable.ic_zhifubao, R.drawable.ic_wechat),
                                e.h("请选择支付方式", "Please select"),
                                // DialogAction's case 21 (the pay method picked), moved here.
                                onItemClicked = { which, _ ->
                                    when (which) {
                                        // Index 0 matches the first label and icon in the lists
                                        // above, and indexes other than 0 and 1 do nothing. Each
                                        // branch shows loading, then passes the product, the
                                        // activity and null to its coroutine.
                                        0 -> { DialogHelper.showLoading(activity)
                                            activity.launch(block = ResourceCheckSubmitCoroutine(it, activity, null))
                                        }
                                        1 -> { DialogHelper.showLoading(activity)
                                            activity.launch(block = ResourceCheckCoroutine(it, activity, null))
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
            4 -> {
                activity.startActivity(Intent(activity, PaperCheckResultsActivity::class.java))
            }
            5 -> {
                // The description is fixed Chinese text, not chosen per language like the payment
                // dialog's labels.
                DialogHelper.showTextDialog(
                    activity,
                    activity.getString(R.string.plagiarism_check),
                    "1.精准查重，覆盖中外海量文献，包含1亿期刊论文和20亿互联网网页组成的数据库。\n" +
                    "2.查重效率高，在保证查重质量的情况下，最快1分钟给出结果。\n" +
                    "3.采用阿里云认证的高防服务器，全程自动检测，无人工参与。\n" +
                    "4.系统不保存用户源文件，解除用户论文泄露之忧，安全无痕迹。\n" +
                    "5.采用强大的语义识别技术，能够快速命中并识别出相似内容，算法及时更新迭代，准确度高出行业70%。",
                    // ReadActivityProvider's case 17 (it does nothing) as the dialog's close: left out.
                )
            }
            6 -> {
                // Opens template information for this activity; no selection or product is read.
                TemplateInfoFactory.openTemplateInfo(activity)
            }
            7 -> {
                activity.showSelectPaperDialog()
            }
            else -> {
                // Any type not listed above, including negative values, opens the same paper
                // picker as type 7.
                activity.showSelectPaperDialog()
            }
        }
    }
}
