/*
 * Applies one value entered on the environment screen to the target its mode selects. Modes 0 to 3
 * store H5 addresses in PaxUrls. Mode 4 saves a custom base URL to preferences and restarts the
 * app. Mode 5 builds an Audio from an ExamInfo and passes both on. Other modes only display text.
 * The bound TextView shows each accepted value, and in mode 5 it also supplies the context. Input
 * that is rejected leaves PaxUrls and the view untouched and shows a toast quoting a current
 * address as the format to follow.
 */
package com.mobile.shannon.pax.appfunc

import android.widget.TextView
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.util.dialog.DialogHelper
import prefs.PrefsHolder as PrefsCache
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.mobile.shannon.pax.PaxApplication as PaxUtils

/**
 * The mode decides how p1 is used. Modes 0–4 expect a String, mode 5 an ExamInfo. Any other type throws
 * ClassCastException.
 */
class EnvironmentInputCallback(private val textView: TextView, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as String).let {
                    // Only the "http" prefix is checked, so "https" values pass and nothing else
                    // about the address is validated.
                    if (it.startsWith("http")) {
                        textView.text = "微信支付H5地址: $it"
                        PaxUrls.wechatPayUrl = it
                        PaxUrls.wechatPayUrl = it
                    } else {
                        SharedPrefsUtils.showToast("格式不对，请参照正确格式【${PaxUrls.wechatPayUrl}】重新输入")
                    }
                }
            }

            1 -> {
                (p1 as String).let {
                    if (it.startsWith("http")) {
                        textView.text = "邀请有礼H5地址: $it"
                        PaxUrls.inviteGiftUrl = it
                        PaxUrls.inviteGiftTestUrl = it
                    } else {
                        SharedPrefsUtils.showToast("格式不对，请参照正确格式【${AppEnvironment.inviteGiftUrl}】重新输入")
                    }
                }
            }

            2 -> {
                (p1 as String).let {
                    if (it.startsWith("http")) {
                        textView.text = "商城H5地址: $it"
                        PaxUrls.mallUrl = it
                        PaxUrls.mallTestUrl = it
                    } else {
                        SharedPrefsUtils.showToast("格式不对，请参照正确格式【${AppEnvironment.pitayaWebUrl}】重新输入")
                    }
                }
            }

            3 -> {
                (p1 as String).let {
                    if (it.startsWith("http")) {
                        textView.text = "会员H5地址: $it"
                        PaxUrls.vipUrl = it
                        PaxUrls.vipTestUrl = it
                    } else {
                        SharedPrefsUtils.showToast("格式不对，请参照正确格式【${AppEnvironment.redirectUrl}】重新输入")
                    }
                }
            }

            4 -> {
                (p1 as String).let {
                    // Stricter than modes 0 to 3: the value must also end in "/", so an address
                    // without the trailing slash is rejected.
                    if (it.startsWith("http") && it.endsWith("/")) {
                        textView.text = "当前环境地址: $it"
                        // switch the preference store to "pax_common"
                        if (PrefsCache.name != "pax_common") {
                            PrefsCache.sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_common", 0)
                            PrefsCache.editor = PrefsCache.sharedPreferences.edit()
                            PrefsCache.name = "pax_common"
                        }
                        // Stored in the store selected just above, before the restart is
                        // requested.
                        SharedPrefsUtils.putPrefSync(it, "APP_ENV_CUSTOM_BASE_URL")
                        SharedPrefsUtils.showToast("切换到自定义环境: $it")
                        AppUtils.restartApp(PaxUtils.getPaxApplication())
                    } else {
                        SharedPrefsUtils.showToast("格式不对，请参照正确格式【${AppEnvironment.baseUrl}】重新输入")
                    }
                }
            }

            5 -> {
                (p1 as ExamInfo).let {
                    // The loading dialog is dismissed first. The Audio then takes the exam's id,
                    // playUrl as url and title as subName, and is passed along with the ExamInfo
                    // itself.
                    DialogHelper.dismissLoading()
                    com.bumptech.glide.f.n(textView.context, Audio(id = it.id, url = it.playUrl, subName = it.title), it)
                }
            }

            // Mode 6 and any unlisted mode behave the same way: p1 must be a String and becomes
            // the view's text unchanged.
            6 -> {
                p1 as String
                textView.text = p1
            }

            else -> {
                p1 as String
                textView.text = p1
            }
        }
    }
}
