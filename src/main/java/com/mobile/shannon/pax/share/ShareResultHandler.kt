/*
 * Maps an integer id to one callback body, so that a single function type can serve as the result
 * handler for many save, word-book, preference and account actions. The id is fixed at
 * construction, and invoke casts its argument to the type its branch expects, throwing when the
 * argument does not match. Branches 8 and 12 first point the shared PrefsHolder at the pax_user
 * preference file, then write one preference.
 */
package com.mobile.shannon.pax.share

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.event.CustomWordBookUpdateEvent
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder

/**
 * Since id never changes, each instance always runs the same branch; an id with no branch, such as
 * 9, falls to the else and returns p1 == null.
 */
class ShareResultHandler(val id: Int) : (Any?) -> Any? {

    /**
     * Ids 0 to 12 return Unit, and id 10 always throws. Id 13 returns a Boolean. Any other id
     * returns whether the argument is null. (Id 9, the questionnaire upload, moved to
     * QuestionnaireUploadHandler.)
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            // The cast serves only as a type check; the image info itself is never read.
            p1 as LocalShareImageInfo
            SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.file_saved))
            Unit
        }

        1 -> {
            p1 as LocalShareImageInfo
            SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.file_saved))
            Unit
        }

        2 -> {
            // Dismisses the loading dialog before the debounced toast, which appends this path to
            // a fixed message.
            val path = p1 as String
            DialogHelper.dismissLoading()
            SharedPrefsUtils.showToastDebounced(
                "\u4fdd\u5b58\u6210\u529f\uff0c\u6587\u4ef6\u8def\u5f84\u4e3a\uff1a" + path,
                true
            )
            Unit
        }

        3 -> {
            val path = p1 as String
            DialogHelper.dismissLoading()
            SharedPrefsUtils.showToastDebounced(
                "\u4fdd\u5b58\u6210\u529f\uff0c\u6587\u4ef6\u8def\u5f84\u4e3a\uff1a" + path,
                true
            )
            Unit
        }

        4 -> {
            // Only the type check happens here; the list is not used and nothing else runs.
            p1 as List<*>
            Unit
        }

        5 -> {
            p1 as List<*>
            DialogHelper.dismissLoading()
            // After the cast and the dialog dismissal, listeners of CustomWordBookUpdateEvent are
            // notified through the default EventBus.
            EventBus.getDefault().post(CustomWordBookUpdateEvent())
            Unit
        }

        6 -> {
            p1 as List<*>
            Unit
        }

        7 -> {
            p1 as List<*>
            Unit
        }

        8 -> {
            val booleanValue = p1 as Boolean
            // Point the preference holder at the user preference file before writing
            if (PrefsHolder.spName != "pax_user") {
                PrefsHolder.sharedPreferences =
                    PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            // Stores the negated argument synchronously: true stores false under
            // ShowWritingPolishTimesHint, and false stores true.
            SharedPrefsUtils.putPrefSync(!booleanValue, "ShowWritingPolishTimesHint")
            Unit
        }

        10 -> {
            // No value passes here: null fails on use, anything else fails the cast
            if (p1 == null) {
                throw NullPointerException()
            }
            throw ClassCastException()
        }

        11 -> {
            p1 as BasicResponse
            SharedPrefsUtils.showToast(
                if (LanguageUtils.isChinese())
                    "\u60a8\u7684\u8d26\u6237\u6ce8\u9500\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u6211\u4eec\u5c06\u4e8e2\u4e2a\u5de5\u4f5c\u65e5\u5185\u8fdb\u884c\u5ba1\u6838\u5904\u7406"
                else
                    "Your account cancellation has been submitted and we will review and finish it within 2 working days."
            )
            // The message, chosen by LanguageUtils.isChinese, is toasted before logout runs.
            UserSession.logout(null)
            Unit
        }

        12 -> {
            val value = p1 as Boolean
            // Point the preference holder at the user preference file before writing
            if (PrefsHolder.spName != "pax_user") {
                PrefsHolder.sharedPreferences =
                    PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            // Unlike branch 8, the value is stored as given and through putPref rather than
            // putPrefSync.
            SharedPrefsUtils.putPref("AUTO_PRONOUNCE_PREF", value)
            Unit
        }

        // True only for -1; for example, 0 gives false, and a null or non-Int argument throws.
        13 -> (p1 as Int) == -1

        else -> p1 == null
    }

}
