package com.mobile.shannon.pax.read.readmark

import android.content.ContextWrapper
import android.view.View
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import app.util2.PaxUtils
import extensions.setGoneIf
import extensions.setVisibleIf

// Mode 0: members-only action, 1: open the comment input, otherwise switch the shown mark type.
internal class ReadMarkFilterClickListener(
    private val fragment: ReadMarkFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Non-members see the upgrade dialog and return before any marks are fetched.
                if (!UserSession.isVip()) {
                    DialogHelper.dialogsByContext
                    DialogHelper.showMembershipUpgradeDialog(
                        fragment.requireActivity(),
                        if (LanguageUtils.isChinese()) "成为火龙果会员，体验导出想法到文档！" else "Upgrade to Pitaya Membership and experience the thought-exporting function!",
                        null,
                        "其他",
                        null,
                        null,
                        null,
                        244
                    )
                    return
                }
                fragment.launch {
                    fetchReadMarksCoroutine(fragment)
                }
            }

            1 -> {
                // Both readId and readType must be non-blank, otherwise the click does nothing.
                if (!fragment.readId.isBlank() && !fragment.readType.isBlank()) {
                    // Falls back to the application context when the fragment has no activity.
                    var context: ContextWrapper = fragment.activity
                        ?: PaxUtils.getPaxApplication()
                    CommentInputDialog.show(24, context, "", null, ReadMarkCallback(fragment, 0), true)
                }
            }

            2 -> {
                // Only the thought filter shows view d; question and highlight hide it.
                fragment.markType = "thought"
                fragment.binding!!.d.setVisibleIf(true)
                // This runs before the chosen label is recoloured, so that label ends up as the
                // only one in mainTextColor.
                fragment.applyTextColors()
                fragment.binding!!.k.setTextColor(
                    d_2.h(fragment.requireContext(), R.attr.mainTextColor)
                )
                // markType is set first so the reload uses the new filter.
                fragment.loadMarks(false)
            }

            3 -> {
                fragment.markType = "question"
                fragment.binding!!.d.setGoneIf(true)
                fragment.applyTextColors()
                fragment.binding!!.h.setTextColor(
                    d_2.h(fragment.requireContext(), R.attr.mainTextColor)
                )
                fragment.loadMarks(false)
            }

            else -> {
                // Any mode above 3 lands here and selects highlight.
                fragment.markType = "highlight"
                fragment.binding!!.d.setGoneIf(true)
                fragment.applyTextColors()
                fragment.binding!!.f.setTextColor(
                    d_2.h(fragment.requireContext(), R.attr.mainTextColor)
                )
                fragment.loadMarks(false)
            }
        }
    }
}
