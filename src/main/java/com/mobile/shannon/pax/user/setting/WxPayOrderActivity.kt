package com.mobile.shannon.pax.user.setting

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.user.membership.WechatPayH5Activity
import kotlinx.coroutines.launch

/**
 * The WeChat pay order of a membership plan, opened from membership management's order rows and
 * from the plans' introductions (VIP_TYPE, "vip" when absent): the two plans, the chosen one
 * marked; paying creates the order at the server (algorithm_service/purchase) and hands it to the
 * WeChat H5 pay page. No payment runs here, so the order stays unpaid and so does the membership.
 */
class WxPayOrderActivity : PaxBaseActivity() {

    override val pageTitle = "微信支付订单页"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_vip_intro, null) }

    override fun getViewBinding() = ViewBinding { root }

    /** The plan the order buys. */
    var vipType = "vip"

    override fun initView() {
        vipType = intent.getStringExtra(VIP_TYPE) ?: "vip"
        root.findViewById<View>(R.id.mBackIv).setOnClickListener { finish() }
        root.findViewById<TextView>(R.id.mTitleTv).setText(R.string.membership_management_wx_order)
        val plansLayout = root.findViewById<LinearLayout>(R.id.mPlansLayout)
        listOf("vip", "vvip").forEach { plan ->
            val row = View.inflate(this, R.layout.item_vip_desc, null)
            row.findViewById<TextView>(R.id.mTv).text = VipIntroActivity.planName(plan)
            row.isSelected = plan == vipType
            row.setOnClickListener {
                vipType = plan
                for (i in 0 until plansLayout.childCount) plansLayout.getChildAt(i).isSelected = plansLayout.getChildAt(i) == row
            }
            plansLayout.addView(row)
        }
        root.findViewById<TextView>(R.id.mBuyBtn).apply {
            setText(R.string.wx_pay_order_pay)
            setOnClickListener { pay() }
        }
    }

    private fun pay() = launch {
        val result = UserSession.handleApiCall(true) {
            UserSession.api.purchaseAlgorithmService(mapOf("specification_id" to vipType, "platform" to "android", "pay_method" to "wechat", "algorithm_type" to "membership", "source" to "会员管理"))
        }
        if (result is SuccessResult) {
            root.findViewById<TextView>(R.id.mBuyBtn).setText(R.string.wx_pay_order_unpaid)
            WechatPayH5Activity.start(this@WxPayOrderActivity, PayInfo(null, result.data.code_url, "membership"))
        }
    }

    companion object {
        const val VIP_TYPE = "VIP_TYPE"
    }
}
