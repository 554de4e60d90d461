/*
 * Routes asynchronous results for the paper-check release screen. The integer type fixed at
 * construction decides how the single Any? argument is cast and handled, so each caller must pass
 * the object type its case expects or the cast throws ClassCastException. Type 0 starts a chain:
 * it launches a record sync on the activity's scope and hands it a new type 1 instance, which
 * later dismisses the loading dialog type 0 showed and refreshes the adapter. Type 2 builds one
 * purchase card per recommended product. Types 3 to 5 pass order responses to Alipay or WeChat
 * payment. The remaining types close the loading dialog and then update the screen or leave it.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.util2.PaxUtils
import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.pay.PaxPayInfo
import com.mobile.shannon.pax.entity.pitayaservice.CreateExpertReviewResponse as AddShopOrderResponse
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingResponse
import com.mobile.shannon.pax.entity.pitayaservice.UploadDocumentWithResourceCheckResponse
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider
import com.mobile.shannon.pax.read.newsread.ActionClickListener
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * Every case works through this activity's views, coroutine scope and adapter. Because type never
 * changes, one instance handles one kind of result.
 */
class PaperCheckReleaseCallback(
    val activity: PaperCheckReleaseActivity,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val docId = obj as Long
                // A non-positive id does nothing: no loading dialog appears and no sync starts, so
                // nothing is left to dismiss.
                if (docId > 0) {
                    // The sync takes a list, so the single id is wrapped; for id 42 the list is
                    // [42].
                    val paxIds = arrayListOf(docId)
                    DialogHelper.showLoading(activity)
                    // The sync is a suspend call, so it runs in a coroutine on the activity's
                    // scope. The loading dialog shown above stays open until the type 1 callback
                    // dismisses it.
                    activity.launch {
                        UserController.syncBookReadRecords(
                            paxIds,
                            ReadActivityProvider(20),
                            callback = PaperCheckReleaseCallback(activity, 1)
                        )
                    }
                }
            }
            1 -> {
                // The cast throws if the sync passes anything else; none of the response's fields
                // are read here.
                val response = obj as BasicResponse
                DialogHelper.dismissLoading()
                // With a null adapter the refresh is skipped, but the loading dialog has already
                // been dismissed.
                activity.adapter?.notifyDataSetChanged()
            }
            // Handled exactly like the else branch at the end.
            7 -> {
                val response = obj as UploadDocumentWithResourceCheckResponse
                DialogHelper.dismissLoading()
                PaperCheckReleaseActivity.updateUiWithUploadResponse(activity, response)
            }
            6 -> {
                val response = obj as SubmitDuplicateCheckingResponse
                DialogHelper.dismissLoading()
                ToastUtils.showToast(activity.getString(R.string.submit_success))
                activity.startActivity(Intent(activity, PaperCheckResultsActivity::class.java))
                // Finishing removes the release screen, so going back from the results screen does
                // not return here.
                activity.finish()
            }
            2 -> {
                val products = obj as List<RecommendProduct>
                // Cards are appended to binding view h. Existing children are not removed, so a
                // second call adds a second set, and an empty list adds nothing.
                val container = activity.getBinding().h
                products.forEach {
                    val view = View.inflate(activity, R.layout.layout_paper_check_bundle, null)
                    // The product is stored both as the button's tag and inside its click
                    // listener.
                    view.findViewById<View>(R.id.mCheckBundlePurchaseBtn0).tag = it
                    view.findViewById<TextView>(R.id.mCheckBundleTitle0).text = it.name
                    view.findViewById<TextView>(R.id.mCheckBundleDesc0).text = it.description
                    // The label is the price's toString followed by the currency string, so 9.9
                    // gives "9.9" plus R.string.yuan.
                    view.findViewById<TextView>(R.id.mCheckBundleCurrentPriceTv0).text = it.current_price.toString() + activity.getString(R.string.yuan)
                    // Assigning flags replaces any existing paint flags with exactly
                    // strike-through and anti-aliasing, so the original price shows crossed out.
                    view.findViewById<TextView>(R.id.mCheckBundleOriginalPriceTv0).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    view.findViewById<TextView>(R.id.mCheckBundleOriginalPriceTv0).text = it.original_price.toString() + activity.getString(R.string.yuan)
                    view.findViewById<TextView>(R.id.mCheckBundlePurchaseBtn0).setOnClickListener(
                        ActionClickListener(19, activity, it)
                    )
                    // Padding is a fraction of ScreenUtils.getScreenWidth(). Container padding is 1/6 on tablets, 1/12
                    // on fold screens and unchanged on phones. Left is 1/13 and right is 1/15
                    // everywhere. For 1200 on a tablet: container 200, left 92, right 80.
                    if (ScreenUtils.isTablet()) {
                        val bundleContainerPadding = (ScreenUtils.getScreenWidth() / 6.0f).toInt()
                        val bundleLeftPadding = (ScreenUtils.getScreenWidth() / 13.0f).toInt()
                        val bundleRightPadding = (ScreenUtils.getScreenWidth() / 15.0f).toInt()
                        // Container o gets equal left and right padding and none vertically. It is
                        // set again for each product with the same value.
                        activity.getBinding().o.setPadding(
                            bundleContainerPadding,
                            0,
                            bundleContainerPadding,
                            0
                        )
                        view.findViewById<View>(R.id.mCheckBundleLeftLayout0).setPadding(
                            bundleLeftPadding,
                            0,
                            bundleLeftPadding,
                            0
                        )
                        view.findViewById<View>(R.id.mCheckBundleRightLayout0).setPadding(
                            bundleRightPadding,
                            0,
                            bundleRightPadding,
                            0
                        )
                    } else if (ScreenUtils.isFoldScreen()) {
                        val bundleContainerPadding = (ScreenUtils.getScreenWidth() / 12.0f).toInt()
                        val bundleLeftPadding = (ScreenUtils.getScreenWidth() / 13.0f).toInt()
                        val bundleRightPadding = (ScreenUtils.getScreenWidth() / 15.0f).toInt()
                        activity.getBinding().o.setPadding(
                            bundleContainerPadding,
                            0,
                            bundleContainerPadding,
                            0
                        )
                        view.findViewById<View>(R.id.mCheckBundleLeftLayout0).setPadding(
                            bundleLeftPadding,
                            0,
                            bundleLeftPadding,
                            0
                        )
                        view.findViewById<View>(R.id.mCheckBundleRightLayout0).setPadding(
                            bundleRightPadding,
                            0,
                            bundleRightPadding,
                            0
                        )
                    } else {
                        // toInt truncates. On a phone 1080 wide, left is 83 (from 83.08) and right
                        // is 72, and each value goes on both horizontal sides of its layout.
                        val bundleLeftPadding = (ScreenUtils.getScreenWidth() / 13.0f).toInt()
                        val bundleRightPadding = (ScreenUtils.getScreenWidth() / 15.0f).toInt()
                        view.findViewById<View>(R.id.mCheckBundleLeftLayout0).setPadding(
                            bundleLeftPadding,
                            0,
                            bundleLeftPadding,
                            0
                        )
                        view.findViewById<View>(R.id.mCheckBundleRightLayout0).setPadding(
                            bundleRightPadding,
                            0,
                            bundleRightPadding,
                            0
                        )
                    }
                    container.addView(view)
                }
            }
            3 -> {
                val payInfo = obj as PaxPayInfo
                // Any Throwable from payByAlipay is caught here, not only a missing app, and each
                // one shows the Alipay-not-found hint.
                try {
                    // The payment outcome goes to PaperCheckReleaseCallback2 with type 7, while
                    // the type 4 branch below uses type 12.
                    PaxUtils.getPaxPaymentsUtil().payByAlipay(
                        activity,
                        payInfo.code_url,
                        ReadActivityProvider(21),
                        ReadActivityProvider(22),
                        PaperCheckReleaseCallback2(activity, 7)
                    )
                } catch (e: Throwable) {
                    ToastUtils.showToast(activity.getString(R.string.alipay_app_not_found_pay_hint))
                }
            }
            4 -> {
                val response = obj as AddShopOrderResponse
                try {
                    // Same flow as type 3, but the URL comes from the order response's
                    // wechatPay.code_url.
                    PaxUtils.getPaxPaymentsUtil().payByAlipay(
                        activity,
                        response.wechatPay.code_url,
                        ReadActivityProvider(23),
                        ReadActivityProvider(24),
                        PaperCheckReleaseCallback2(activity, 12)
                    )
                } catch (e: Throwable) {
                    ToastUtils.showToast(activity.getString(R.string.alipay_app_not_found_pay_hint))
                }
            }
            5 -> {
                val response = obj as AddShopOrderResponse
                DialogHelper.dismissLoading()
                // Builds the WeChat payment from the order. Price and product name come from
                // result, and the H5 URL and order number come from wechatPay, with the fixed
                // environment string "production".
                val payInfo = PayInfo(
                    response.result.price,
                    response.wechatPay.mweb_url,
                    response.result.product_name,
                    "production",
                    orderNo = response.wechatPay.order_no
                )
                // Stored on the activity before the payment starts, so the activity keeps the
                // order it launched.
                activity.payInfo = payInfo
                PaxUtils.startWechatPay(activity, payInfo)
            }
            else -> {
                // Every type not matched above, such as 8, lands here, and the caller must pass an
                // upload response.
                val response = obj as UploadDocumentWithResourceCheckResponse
                DialogHelper.dismissLoading()
                PaperCheckReleaseActivity.updateUiWithUploadResponse(activity, response)
            }
        }
    }
}
