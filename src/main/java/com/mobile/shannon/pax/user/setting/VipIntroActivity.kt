package com.mobile.shannon.pax.user.setting

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

/**
 * A membership plan's introduction, opened from membership management: each plan it presents with
 * how long the user holds it, and the upgrade button, which opens the WeChat pay order of its first
 * plan. This one presents the standard plan ("vip").
 */
open class VipIntroActivity : PaxBaseActivity() {

    /** The plans presented, "vip" (standard) or "vvip" (pro); the first is the one ordered. */
    open val plans = listOf("vip")

    override val pageTitle = "会员介绍页"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_vip_intro, null) }

    override fun getViewBinding() = ViewBinding { root }

    override fun initView() {
        root.findViewById<View>(R.id.mBackIv).setOnClickListener { finish() }
        root.findViewById<TextView>(R.id.mTitleTv).text = plans.joinToString(" + ") { planName(it) }
        val plansLayout = root.findViewById<LinearLayout>(R.id.mPlansLayout)
        plans.forEach {
            val row = View.inflate(this, R.layout.item_vip_desc, null)
            val info = if (it == "vvip") MembershipManagementActivity.vvipInfo else MembershipManagementActivity.vipInfo
            row.findViewById<TextView>(R.id.mTv).text = planName(it) + ": " + (info?.vipDurationString ?: getString(R.string.membership_not_held))
            plansLayout.addView(row)
        }
        root.findViewById<TextView>(R.id.mBuyBtn).apply {
            setText(R.string.upgrade_membership)
            setOnClickListener {
                startActivity(Intent(this@VipIntroActivity, WxPayOrderActivity::class.java).putExtra(WxPayOrderActivity.VIP_TYPE, plans.first()))
            }
        }
    }

    companion object {
        /** The plan's name as membership management shows it. */
        fun planName(vipType: String): String = if (vipType == "vvip") e.h("专业版会员", "Pro") else e.h("标准版会员", "Standard")
    }
}

/** The pro plan's ("vvip") introduction. */
class VvipIntroActivity : VipIntroActivity() {
    override val plans = listOf("vvip")
}

/** The introduction for a user who holds both plans: pro runs first, then the standard days. */
class MergeVipIntroActivity : VipIntroActivity() {
    override val plans = listOf("vvip", "vip")
}
