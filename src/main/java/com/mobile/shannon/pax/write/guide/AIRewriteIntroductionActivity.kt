/*
 * Runs a half-translucent page that advertises AI rewriting and sells the "rewrite_vvip" product.
 * loadData launches VvipPurchaseCoroutine, which stores recommendProduct and calls refreshPrice;
 * only then does the pay button j become enabled and the price text i get filled. Tapping j
 * launches AlipayPurchaseCoroutine, which stores the order in payInfo. WeChat pay-status events
 * are then matched against payInfo.order_no to pick the dialog to show. Pages of examples come
 * from AIRewriteIntroductionAdapter, attached to the inner RecyclerView of pager k.
 */
package com.mobile.shannon.pax.write.guide

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityAiRewriteIntroductionBinding
import com.mobile.shannon.pax.entity.event.RequestUserInfoRefreshEvent
import com.mobile.shannon.pax.entity.pay.WechatBillPayStatus
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIRewriteIntroductionActivity : PaxBaseActivity() {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Called from VvipPurchaseCoroutine's callback once recommendProduct is set. It undoes the
         * disabled state that initView gives j, so a purchase can only start after a product has
         * loaded.
         */
        fun refreshPrice(activity: AIRewriteIntroductionActivity) {
            activity.binding.j.isEnabled = true
            activity.binding.i.text = "¥${activity.recommendProduct?.current_price}"
        }
    }

    override val pageTitle = "AI改写介绍页"

    /**
     * Filled by VvipPurchaseCoroutine. Its specification_id and name feed the purchase request,
     * and its name is also used in the success dialog text.
     */
    var recommendProduct: RecommendProduct? = null

    /**
     * Set by a purchase coroutine's callback. While it is null, every pay-status event is ignored.
     */
    var payInfo: PayInfo? = null

    val binding by lazy { ActivityAiRewriteIntroductionBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    override fun finish() {
        super.finish()
        // The fade pair is applied right after super.finish, so the close animation replaces the
        // default one.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun applyTheme() = setTheme(getActivityTheme())

    /**
     * Chooses the dark or light half-translucent style from DeviceUtils.isDarkMode. applyTheme
     * sets it as the activity theme.
     */
    fun getActivityTheme(): Int {
        return if (DeviceUtils.isDarkMode()) {
            R.style.HalfTranslucentActivityThemeDark
        } else {
            R.style.HalfTranslucentActivityThemeLight
        }
    }

    override fun initView() {
        binding.b.setOnClickListener { finish() }
        binding.j.setOnClickListener {
            launch {
                AlipayPurchaseCoroutine(this@AIRewriteIntroductionActivity)
            }
        }
        // j stays disabled until refreshPrice runs after the product has loaded.
        binding.j.isEnabled = false
        binding.k.apply {
            // A limit of 3 keeps the adapter's pages alive next to the current one.
            offscreenPageLimit = 3
            (getChildAt(0) as RecyclerView).apply {
                // 26dp side padding with clipToPadding off lets the neighbouring cards show at the
                // edges of the current page.
                setPadding(SizeUtils.dp2px(26.0f), 0, SizeUtils.dp2px(26.0f), 0)
                clipToPadding = false
                // The adapter is set on the pager's inner RecyclerView.
                adapter = AIRewriteIntroductionAdapter(this@AIRewriteIntroductionActivity)
            }
        }
    }

    override fun loadData() {
        launch {
            VvipPurchaseCoroutine(this@AIRewriteIntroductionActivity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWechatBillPayStatus(event: WechatBillPayStatus) {
        // An event whose orderNo differs from the stored order, or one that arrives before any
        // order exists, does nothing.
        if (payInfo != null && payInfo?.order_no == event.orderNo) {
            when (event.status) {
                "user_paid" -> {
                    DialogHelper.showPitayaSuccessDialog(
                        this,
                        true,
                        getString(R.string.payment_to_be_confirmed),
                        getString(R.string.order_not_confirm_hint),
                        getString(R.string.got_it),
                        R.drawable.ic_warn_yellow,
                        {},
                        {}
                    )
                }
                "unpaid", "canceled", "user_canceled" -> {}
                "finished", "paid" -> {
                    // On "finished" or "paid", the page asks for a user-info refresh. Both
                    // callbacks of the success dialog then close the page.
                    EventBus.getDefault().post(RequestUserInfoRefreshEvent())
                    DialogHelper.showPitayaSuccessDialog(
                        this,
                        false,
                        getString(R.string.pay_success),
                        "${getString(R.string.you_buy_success_prefix)}${recommendProduct?.name}",
                        getString(R.string.got_it),
                        null,
                        { finish() },
                        { finish() }
                    )
                }
            }
        }
    }
}
