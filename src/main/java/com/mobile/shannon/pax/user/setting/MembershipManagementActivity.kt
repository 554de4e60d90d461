/*
 * Shows the user's membership tier, the benefit lists and the purchase entry points. loadData
 * fills fixed price labels and inflates one row per benefit into the VIP and VVIP containers.
 * initView reads the current user's membership through the companion getters, sorts it into one of
 * four states, and styles the header, padding and click targets to match. onResume uses firstLoad
 * so that every resume after the first re-runs initView, which picks up membership changes made on
 * screens opened from here. Throughout, on-screen text is the result of passing a pair of Chinese
 * and English strings to com.bumptech.glide.e.h.
 */
package com.mobile.shannon.pax.user.setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication.Companion as PaxUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.databinding.ActivityMembershipManagementBinding
import com.mobile.shannon.pax.entity.user.VipInfo
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf as gone
import ui.extensions.setInvisibleIf as invisibleIf
import ui.extensions.setVisibleIf as visible

class MembershipManagementActivity : PaxBaseActivity() {

    /**
     * Inflated on first access, so getViewBinding, loadData and initView all work on the same
     * views.
     */
    val binding by lazy {
        ActivityMembershipManagementBinding.inflate(layoutInflater)
    }

    /**
     * Shared between onResume calls: true until the first resume and false from then on.
     */
    var firstLoad = true

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * These are getters, not stored values: each read goes back to UserController.currentUser,
         * so the next initView sees an updated user. A missing user or missing vip_infos reads as
         * null, the same as having no membership of that tier.
         */
        val vvipInfo: VipInfo?
            get() = UserController.currentUser?.vip_infos?.vvip

        val vipInfo: VipInfo?
            get() = UserController.currentUser?.vip_infos?.vip
    }

    override val pageTitle = "会员管理页"

    override fun getViewBinding(): ViewBinding = binding

    override fun loadData() {
        // 其他按钮文本内容
        binding.run {
            // Nothing in loadData depends on the user's membership; only the fixed price labels
            // and the benefit rows are set here.
            tvVipPriceWeek.text =
                com.bumptech.glide.e.h("￥48/周"
                    , "￥48/week")
            tvVipPriceMonth.text =
                com.bumptech.glide.e.h("￥14/月"
                    , "￥14/month")
            tvVvipRenewal.text =
                com.bumptech.glide.e.h("(按年支付)"
                    , "(Annually)")
        }
        // vip权益文本内容
        val vipBenefitOptions = arrayListOf(
            com.bumptech.glide.e.h("翻译（4万字/天）"
                , "Translate(40,000 words/day)"),
            com.bumptech.glide.e.h("基础改写（4万字/天）"
                , "Basic Rewrite(40,000 words/day)"),
            com.bumptech.glide.e.h("扩展（1万字/天）"
                , "Expand(10,000 words/day)"),
            com.bumptech.glide.e.h("校对（4万字/天）"
                , "Proofread(40,000 words/day)"),
            "......")
        // vvip权益文本内容
        val vvipBenefitOptions = arrayListOf(
            com.bumptech.glide.e.h("翻译（无限字数）"
                , "Translate Unlimited"),
            com.bumptech.glide.e.h("学术/强力改写（无限字数）"
                , "Academic/Max Rewrite Unlimited"),
            com.bumptech.glide.e.h("扩展（无限字数）"
                , "Expand Unlimited"),
            com.bumptech.glide.e.h("校对（无限字数）"
                , "Proofread Unlimited"),
            com.bumptech.glide.e.h("优先客服支持"
                , "Priority customer support"),
            "......")
        // vip权益动态生成
        with(vipBenefitOptions) {
            // Adds one item_vip_desc row per entry to flVipRoot, in list order.
            binding.run {
                forEach {
                    val benefit = View.inflate(this@MembershipManagementActivity, R.layout.item_vip_desc, null)
                    benefit.findViewById<ImageView>(R.id.mIv).run {
                        // The icon is tinted #eb3471; the text uses #b8000000, which in #AARRGGBB
                        // form is black at alpha 0xb8 (184 of 255).
                        setColorFilter(Color.parseColor("#eb3471"))
                        // Only the trailing "......" entry passes true, so that placeholder is the
                        // only row whose icon is made invisible. The comparison needs the exact
                        // string used in both lists.
                        invisibleIf(it == "......")
                    }
                    benefit.findViewById<TextView>(R.id.mTv).run {
                        setTextColor(Color.parseColor("#b8000000"))
                        text = it
                    }
                    flVipRoot.addView(benefit)
                }
            }
        }
        // vvip权益动态生成
        with(vvipBenefitOptions) {
            binding.run {
                // Builds rows the same way as the VIP list, but with the #f8c84e tint and
                // #b8ffffff text (white at alpha 0xb8), and adds them to flVvipRoot.
                forEach {
                    val benefit = View.inflate(this@MembershipManagementActivity, R.layout.item_vip_desc, null)
                    benefit.findViewById<ImageView>(R.id.mIv).run {
                        setColorFilter(Color.parseColor("#f8c84e"))
                        invisibleIf(it == "......")
                    }
                    benefit.findViewById<TextView>(R.id.mTv).run {
                        setTextColor(Color.parseColor("#b8ffffff"))
                        text = it
                    }
                    flVvipRoot.addView(benefit)
                }
            }
        }
    }

    override fun initView() {
        binding.run {
            //去掉华为云的会员版本管理
            tvMembership.gone(DeviceUtils.getChannel().contains("huaweilianyun"))
            // DeviceUtils.getChannel() is matched by substring, so any channel name containing
            // "huaweilianyun" hides both the membership title and its section.
            clMembership.gone(DeviceUtils.getChannel().contains("huaweilianyun"))
            tvTitle.text = com.bumptech.glide.e.h("会员管理"
                , "Membership management")

            ivBack.setOnClickListener {
                finish()
            }

            // 订单
            clMyOrder.setOnClickListener {
                // Both the my-order and the WeChat-order entries open WxPayOrderActivity.
                startActivity(Intent(this@MembershipManagementActivity, WxPayOrderActivity::class.java))
            }

            clWxOrder.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, WxPayOrderActivity::class.java))
            }

            // The month and year VVIP options both lead to the same VvipIntroActivity.
            rlVvipOptionMonth.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, VvipIntroActivity::class.java))
            }

            clVvipOptionYear.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, VvipIntroActivity::class.java))
            }

            PaxUtils.getPaxApplication()
            // llBenefits is passed false in every state; the state branches below never change it.
            llBenefits.visible(false)

            // vip购买位
            clBuyVip.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, VipIntroActivity::class.java))
            }

            // vvip购买位
            clBuyVvip.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, VvipIntroActivity::class.java))
            }

            // 可用字数
            tvAvailableCount.text =
                com.bumptech.glide.e.h("可用字数：${UserController.availableWordCount?.availableCount ?: "--"}"
                    , "Available words: ${UserController.availableWordCount?.availableCount ?: "--"}")

            // 仅拦截点击
            tvUserState.setOnClickListener { }

            // clStandard is shown only in the vip&vvip state; a tap on it opens the standard
            // tier's intro.
            clStandard.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, VipIntroActivity::class.java))
            }

            // vip有效时长
            tvVipStandardDate.text = vipInfo?.vipDurationString

            tvBrief.setOnClickListener {
                startActivity(Intent(this@MembershipManagementActivity, VipIntroActivity::class.java))
            }

            when {
                // The state comes from which of vipInfo and vvipInfo are non-null, and each getter
                // is read afresh in every condition. For example, vip present and vvip null gives
                // "vip", while both null (including no signed-in user) falls to "free".
                vipInfo != null && vvipInfo == null -> "vip"
                vipInfo == null && vvipInfo != null -> "vvip"
                vipInfo != null && vvipInfo != null -> "vip&vvip"
                else -> "free"
            }.run {
                // The string computed above is used only as a branch key here and is not stored
                // anywhere.
                when (this) {
                    "vip" -> {
                        binding.run {
                            clVip.visible(true)
                            clNotVip.gone(true)
                            tvUserState.visible(true)
                            clStandard.gone(true)
                            // Single-tier states push the list down by 140dp, converted to pixels
                            // for setPadding; the both-tiers state uses 40dp and the free state
                            // uses 0.
                            flOsList.setPadding(0, com.blankj.utilcode.util.SizeUtils.dp2px(140f), 0, 0)
                            tvUserState.setCardBackgroundColor(Color.parseColor("#EB4B80"))
                            tvVipState.setTextColor(Color.WHITE)
                            tvVipState.text = com.bumptech.glide.e.h("标准版会员"
                                , "Standard")
                            tvVipDate.setTextColor(Color.WHITE)
                            // The standard-tier header takes its date from vipInfo; the Pro states
                            // below read vvipInfo instead.
                            tvVipDate.text = vipInfo?.vipDurationString
                            clVipBg.setCardBackgroundColor(Color.WHITE)
                            // In this state a tap on the header opens the standard tier's intro.
                            clVipBg.setOnClickListener {
                                startActivity(Intent(this@MembershipManagementActivity, VipIntroActivity::class.java))
                            }
                            tvVipTitle.setTextColor(Color.parseColor("#EB4B80"))
                            tvVipImage.setImageResource(R.mipmap.ic_vip_3d)
                        }
                    }
                    "vvip" -> {
                        binding.run {
                            clVip.visible(true)
                            clNotVip.gone(true)
                            tvUserState.visible(true)
                            clStandard.gone(true)
                            flOsList.setPadding(0, com.blankj.utilcode.util.SizeUtils.dp2px(140f), 0, 0)
                            tvUserState.setCardBackgroundColor(Color.parseColor("#333333"))
                            tvVipState.setTextColor(Color.parseColor("#fdd64f"))
                            tvVipState.text = com.bumptech.glide.e.h("专业版会员"
                                , "Pro")
                            tvVipDate.setTextColor(Color.parseColor("#b8ffffff"))
                            // The Pro header takes its date from vvipInfo and shows it in white at
                            // alpha 0xb8 on the #B59541 card.
                            tvVipDate.text = vvipInfo?.vipDurationString
                            clVipBg.setCardBackgroundColor(Color.parseColor("#B59541"))
                            clVipBg.setOnClickListener {
                                // In the Pro-only state a tap on the header opens the VVIP intro.
                                startActivity(Intent(this@MembershipManagementActivity, VvipIntroActivity::class.java))
                            }
                            tvVipTitle.setTextColor(Color.WHITE)
                            tvVipImage.setImageResource(R.mipmap.ic_vvip_3d)
                        }
                    }
                    "vip&vvip" -> {
                        binding.run {
                            clVip.visible(true)
                            clNotVip.gone(true)
                            tvUserState.visible(true)
                            // When the user has both tiers, the header uses the Pro styling and
                            // clStandard is shown for the standard tier, with only 40dp of top
                            // padding on the list.
                            clStandard.visible(true)
                            flOsList.setPadding(0, com.blankj.utilcode.util.SizeUtils.dp2px(40f), 0, 0)
                            tvUserState.setCardBackgroundColor(Color.parseColor("#333333"))
                            tvVipState.setTextColor(Color.parseColor("#fdd64f"))
                            tvVipState.text = com.bumptech.glide.e.h("专业版会员"
                                , "Pro")
                            tvVipDate.setTextColor(Color.parseColor("#b8ffffff"))
                            tvVipDate.text = vvipInfo?.vipDurationString
                            clVipBg.setCardBackgroundColor(Color.parseColor("#B59541"))
                            clVipBg.setOnClickListener {
                                startActivity(Intent(this@MembershipManagementActivity, MergeVipIntroActivity::class.java))
                            }
                            tvVipTitle.setTextColor(Color.WHITE)
                            tvVipImage.setImageResource(R.mipmap.ic_vvip_3d)
                            // The secondary standard-tier row gets its own label, separate from
                            // the Pro label on tvVipState.
                            tvStandard.text = com.bumptech.glide.e.h("标准版会员"
                                , "Standard")
                            tvVipDate.text = vvipInfo?.vipDurationString
                            clVipBg.setOnClickListener {
                                startActivity(Intent(this@MembershipManagementActivity, VipIntroActivity::class.java))
                            }
                        }
                    }
                    else -> {
                        binding.run {
                            // Free state: the membership header and the user-state card are hidden
                            // and the purchase cards are shown instead.
                            clVip.gone(true)
                            clNotVip.visible(true)
                            tvUserState.gone(true)
                            clStandard.gone(true)
                            // In the free state the list has no top padding.
                            flOsList.setPadding(0, 0, 0, 0)
                            // vip购买位
                            tvVip.text = com.bumptech.glide.e.h("标准版"
                                , "Standard")
                            // vvip购买位
                            tvVvip.text = com.bumptech.glide.e.h("专业版"
                                , "Pro")
                            tvVipPrice.text =
                                com.bumptech.glide.e.h("开通标准版"
                                    , "Upgrade")
                            tvVvipPrice.text =
                                com.bumptech.glide.e.h("开通专业版"
                                    , "Upgrade")
                            // Each purchase card opens its own tier's intro, standard for
                            // cvVipPrice and Pro for cvVvipPrice.
                            cvVipPrice.setOnClickListener {
                                startActivity(Intent(this@MembershipManagementActivity, VipIntroActivity::class.java))
                            }
                            cvVvipPrice.setOnClickListener {
                                startActivity(Intent(this@MembershipManagementActivity, VvipIntroActivity::class.java))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        launch {
            // The first resume only clears the flag. Every later resume rebuilds the header from
            // the current user, and the listeners set there replace the earlier ones. loadData is
            // not called here, so benefit rows are not added again.
            if (!firstLoad) {
                initView()
            } else {
                firstLoad = false
            }
        }
    }
}
