/*
 * One click listener class handles many controls on the membership management screen. Each
 * instance holds the activity and an actionId that is fixed when it is built. onClick dispatches
 * on that id to open web pages, text dialogs, other activities or the upgrade flow, or to animate
 * the sliding panel. Ids 0 to 13 each have their own branch, and any other value, including
 * negatives, falls through to the subscription list page.
 */
package com.mobile.shannon.pax.user.setting

import android.content.Intent
import android.view.View
import android.view.animation.TranslateAnimation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.e
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.user.membership.PurchaseHistoryActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.FadeAnimationListener
import app.tasks.WebNavigator
import com.mobile.shannon.pax.PaxApplication.Companion as PaxUtils

class MembershipClickListener(
    @JvmField
    val activity: MembershipManagementActivity,
    @JvmField
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.actionId) {
            0 -> {
                // Environment type 1 selects the www-test host, and every other value selects the
                // production invoice URL. The same hide_share pair is passed here, in case 1 and
                // in the fallback.
                WebNavigator.navigateWeb(activity, /* url= */ if (AppEnvironment.environmentType == 1) "http://www-test.service.example/invoice" else "https://service.example/invoice", "hide_share" to true)
            }

            1 -> {
                WebNavigator.navigateWeb(activity, AppEnvironment.inviteGiftUrl, "hide_share" to true)
            }

            2 -> {
                // The hint text is fetched from AvailableWordCountResponse at click time, so the
                // dialog shows whatever that call returns when it opens.
                DialogHelper.showTextDialog(
                    activity,
                    title = activity.getString(R.string.available_package_words),
                    text = AvailableWordCountResponse.getAIGCWordsHint(),
                    confirmText = activity.getString(R.string.confirm),
                )
            }

            3 -> {
                with(PaxUtils.getPaxApplication()) {
                    activity.startActivity(Intent(activity, AIGCTemplateActivity::class.java))
                }
            }

            4 -> {
                // The slide distance is 100dp converted to pixels, for example 300px at a density
                // factor of 3. firstLoad decides whether the panel moves down or up by that
                // amount.
                val height = SizeUtils.dp2px(100f).toFloat()
                val translateAnimation = TranslateAnimation(0f, 0f, 0f, if (activity.firstLoad) height else -height)
                translateAnimation.duration = 300
                // fillAfter keeps the panel at its end offset after the 300 ms run instead of
                // letting it snap back. The listener with code 3 is attached before the animation
                // starts.
                translateAnimation.fillAfter = true
                translateAnimation.setAnimationListener(FadeAnimationListener(activity, 3))
                activity.binding.slidingPanel.startAnimation(translateAnimation)
            }

            5 -> {
                DialogHelper.showTextDialog(
                    activity,
                    title = e.h("会员期限说明", "Membership period"),
                    text = e.h(
                        "购买了标准版和专业版两种会员，您的会员状态将升级为专业版；\n" +
                                "\n" +
                                "当专业版会员到期后，您的会员状态会变为标准版，这时才开始使用您的标准版会员天数。",
                        "By purchasing both the Plus and Pro memberships, your membership status will be upgraded to Pro.\n\nOnce your Pro membership expires, the status will be downgraded to Plus, and that's when your Plus Membership days will start to be counted.",
                    ),
                )
            }

            6 -> {
                activity.finish()
            }

            // Cases 7 and 9 open the upgrade flow for the vip tier, and cases 8, 10, 11 and 12
            // open it for vvip, all with the same source label.
            7 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "会员管理", "vip")
            }

            8 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "会员管理", "vvip")
            }

            9 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "会员管理", "vip")
            }

            10 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "会员管理", "vvip")
            }

            11 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "会员管理", "vvip")
            }

            12 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "会员管理", "vvip")
            }

            13 -> {
                with(this.activity) {
                    startActivity(Intent(this, PurchaseHistoryActivity::class.java))
                }
            }

            else -> {
                // This is the branch for any unmatched id. Environment type 1 selects the www-test
                // subscription list, and anything else selects the production one.
                WebNavigator.navigateWeb(activity, url = if (AppEnvironment.environmentType == 1) "https://www-test.service.example/vipV3/subscribeList" else "https://www.service.example/vipV3/subscribeList", "hide_share" to true)
            }
        }
    }
}
