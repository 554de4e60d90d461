/*
 * Routes one click to one of several actions on the template screen, picked by the mode given at
 * construction: closing the screen, info dialogs, membership upgrade, the guide web page,
 * feedback, or launching AIGenerateActivity. Launches go through startAIGenerateActivity, which
 * copies the key/value pairs into intent extras.
 */
package com.mobile.shannon.pax.aigc

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.mobile.pitaya.appdomestic.AppServiceProvider as ConfirmAction
import com.mobile.shannon.base.utils.SharedPrefsUtils.showToast
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.user.FeedBackActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.WebViewActivity
import java.io.Serializable

class AIGCTemplateClickListener(
        private val activity: AIGCTemplateActivity,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Modes 1 and 3 show a text dialog whose confirm button builds ConfirmAction(11)
                // and then invokes it.
                DialogHelper.showTextDialog(activity, activity.getString(R.string.available_package_words), AvailableWordCountResponse.getAIGCWordsHint(), activity.getString(R.string.confirm)) { ConfirmAction(11)() }
            }
            2 -> {
                PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "AIGC", null)
            }
            3 -> {
                DialogHelper.showTextDialog(activity,
                        activity.getString(R.string.enter_your_requirements_and_generate_content),
                        activity.getString(R.string.zhilingshengcheng_hint),
                        activity.getString(R.string.confirm)) { ConfirmAction(11)() }
            }
            4 -> {
                // Opens the generator with the fixed template value and no initial input.
                startAIGenerateActivity("template" to "指令生成")
            }
            5 -> {
                // The text is trimmed before both checks, so surrounding spaces neither count
                // toward the limit nor keep it from being blank.
                val text = activity.binding.mInputEt.text.toString().trim()
                when {
                    text.isBlank() -> {
                        showToast(activity.getString(R.string.please_input_text))
                    }
                    // Up to 180 characters are accepted: 180 passes, while 181 shows the limit
                    // toast and nothing is launched.
                    text.length > 180 -> {
                        showToast(activity.getString(R.string.command_gc_over_limit))
                    }
                    else -> {
                        startAIGenerateActivity("template" to "指令生成", "init_input" to text)
                    }
                }
            }
            6 -> {
                val url = PaxUrls.sharedPageUrl
                val title = activity.getString(R.string.aigc_user_guide)
                // With a null or blank shared page URL the click does nothing.
                if (url != null && !url.isBlank()) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("WEB_VIEW_URL", url)
                    intent.putExtra("WEB_TITLE", title)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Any mode other than 0 to 6 opens feedback.
                FeedBackActivity.launch(activity)
            }
        }
    }

    // Puts each non-null pair as an intent extra by its type, then opens AIGenerateActivity.
    private fun startAIGenerateActivity(vararg params: Pair<String, Any?>) {
        val intent = Intent(activity, AIGenerateActivity::class.java)
        for ((key, value) in params) {
            // The typed branches come before Serializable so that boxed numbers and strings go
            // through their own putExtra overloads. An unsupported type throws before any activity
            // starts.
            when (value) {
                // Null values are skipped, so no extra is put for that key.
                null -> {
                }
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
            }
        }
        activity.startActivity(intent)
    }
}
