/*
 * Turns taps on the environment settings screen into URL edit dialogs. Each listener gets an
 * action code from 0 to 4, and any other code acts as the callback-URL action. onClick opens
 * CommentInputDialog prefilled with the current address from AppEnvironment or PaxUrls, and hands
 * the entered text to a callback that writes to the same TextView. The writing-address action uses
 * WritingUrlCallback, which stores the value in PaxUrls and then has the activity redraw its
 * environment info.
 */
package com.mobile.shannon.pax.appfunc

import android.view.View
import android.widget.TextView
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.read.CommentInputDialog

class EnvironmentClickListener(private val activity: EnvironmentActivity, private val textView: TextView, private val clickAction: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // environmentType is typed Any, so this is an equality check against the boxed
                // Int, and the base URL can be edited only while the test environment is active.
                if (AppEnvironment.environmentType == AppEnvironment.ENVIRONMENT_TYPE_ONLINE) {
                    SharedPrefsUtils.showToast("生产环境（正式环境）不允许修改环境地址（BaseUrl）")
                } else {
                    CommentInputDialog.showInputDialog(
                            16, activity, "格式如：${AppEnvironment.baseUrl}", AppEnvironment.baseUrl, EnvironmentInputCallback(textView, 4), false)
                }
            }
            1 -> {
                CommentInputDialog.showInputDialog(
                        16, activity, "格式如：${AppEnvironment.assetUrl}", AppEnvironment.assetUrl, WritingUrlCallback(textView, activity), false)
            }
            2 -> {
                CommentInputDialog.showInputDialog(
                        16, activity, "格式如：${PaxUrls.wechatPayUrl}", PaxUrls.wechatPayUrl, EnvironmentInputCallback(textView, 0), false)
            }
            3 -> {
                CommentInputDialog.showInputDialog(
                        16, activity, "格式如：${AppEnvironment.pitayaWebUrl}", AppEnvironment.pitayaWebUrl, EnvironmentInputCallback(textView, 2), false)
            }
            4 -> {
                CommentInputDialog.showInputDialog(
                        16, activity, "格式如：${AppEnvironment.redirectUrl}", AppEnvironment.redirectUrl, EnvironmentInputCallback(textView, 3), false)
            }
            else -> {
                CommentInputDialog.showInputDialog(
                        16, activity, "格式如：${AppEnvironment.callbackUrl}", AppEnvironment.callbackUrl, EnvironmentInputCallback(textView, 1), false)
            }
        }
    }

}

/** PaxCallback's case 7, moved here: the writing H5 address entered. */
class WritingUrlCallback(val that: Any?, val extra: Any?) : (Any?) -> Unit {
    /**
     * Setting both fields makes AppEnvironment.assetUrl return the new address in either
     * environment. The cast of p1 throws if the dialog passes anything other than a String.
     */
    override fun invoke(p1: Any?) {
                // Writing H5 url reset
                p1 as String
                val url = "写作H5地址: $p1"
                (that as TextView).text = url
                PaxUrls.writingBaseUrl = p1
                PaxUrls.writingWxMiniBaseUrl = p1
                (extra as EnvironmentActivity).showEnvironmentInfo()
    }
}
