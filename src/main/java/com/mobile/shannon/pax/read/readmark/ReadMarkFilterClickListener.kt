/*
 * Reacts to taps on the read-mark screen by acting on the fragment it is given, reading and
 * changing its markType, binding and coroutine scope. Modes 2 and 3 select thought and question.
 * The export row, button colour and list reload follow from the chosen type. The note dialog
 * reports back through ReadMarkCallback mode 0.
 */
package com.mobile.shannon.pax.read.readmark

import android.view.View
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

// Mode 0: members-only action, 1: open the comment input, otherwise switch the shown mark type.
internal class ReadMarkFilterClickListener(
    private val fragment: ReadMarkFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (!UserSession.isVip) {
                    DialogHelper.dialogsByContext
                    DialogHelper.showMembershipUpgradeDialog(
                        fragment.requireActivity(),
                        if (LanguageUtils.isChinese()) "成为火龙果会员，体验导出想法到文档！" else "Upgrade to Pitaya Membership and experience the thought-exporting function!",
                        null,
                        "其他"
                    )
                    // Returning here keeps non-members from reaching the fetch below.
                    return
                }
                fragment.launch {
                    fragment.fetchReadMarksCoroutine()
                }
            }

            1 -> {
                // The input opens only when both readId and readType hold non-blank text;
                // otherwise the tap does nothing.
                if (!fragment.readId.isBlank() && !fragment.readType.isBlank()) {
                    // Falls back to the application context when the fragment has no activity.
                    val context = fragment.activity ?: PaxApplication.sApplication
                    CommentInputDialog.showCommentInput(context, "", context.getString(R.string.add_note), ReadMarkCallback(fragment, 0), true)
                }
            }

            2 -> {
                // Only the thought filter shows the export row; question and highlight hide it.
                fragment.markType = "thought"
                // binding!! throws if the fragment's binding is null, so this branch expects the
                // view to exist.
                fragment.binding!!.mExportLayout.setVisibleIf(true)
                // The chosen button is recoloured after applyTextColors, so its mainTextColor is
                // the last colour set.
                fragment.applyTextColors()
                fragment.binding!!.mThoughtBtn.setTextColor(
                    d_2.h(fragment.requireContext(), R.attr.mainTextColor)
                )
                // Reloads the list after markType has been set to the new type.
                fragment.loadMarks(false)
            }

            3 -> {
                fragment.markType = "question"
                fragment.binding!!.mExportLayout.setGoneIf(true)
                fragment.applyTextColors()
                fragment.binding!!.mQuestionBtn.setTextColor(
                    d_2.h(fragment.requireContext(), R.attr.mainTextColor)
                )
                fragment.loadMarks(false)
            }

            else -> {
                // Any mode other than 0 to 3 selects highlight.
                fragment.markType = "highlight"
                fragment.binding!!.mExportLayout.setGoneIf(true)
                fragment.applyTextColors()
                fragment.binding!!.mHighlightMarkBtn.setTextColor(
                    d_2.h(fragment.requireContext(), R.attr.mainTextColor)
                )
                fragment.loadMarks(false)
            }
        }
    }
}
