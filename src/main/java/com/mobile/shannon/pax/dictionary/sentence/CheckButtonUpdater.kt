package com.mobile.shannon.pax.dictionary.sentence

import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import kotlin.jvm.internal.Ref
import ui.extensions.setGoneIf

/**
 * The check button of the translation row: a member sees the translation and analysis themselves;
 * anyone else is offered what has come (the translation, and the analysis when there is one).
 */
class CheckButtonUpdater(
    private val isNeedToShowAi: Ref.BooleanRef,
    private val checkBtnTv: TextView,
    private val checkBtn: View,
    private val isTranslationShow: Ref.BooleanRef,
    private val isAnalysisShow: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        checkBtn.setGoneIf(UserSession.isPremium || !(isTranslationShow.element || isAnalysisShow.element))
        checkBtnTv.setText(if (isNeedToShowAi.element && isAnalysisShow.element) R.string.check_translation_and_analysis else R.string.check_translation)
    }
}
