package com.mobile.shannon.pax.dictionary.sentence

import android.view.View
import api.ApiConfig
import api.WritingApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.algo.GrammarExplainRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ui.extensions.setGoneIf

/**
 * The sentence's grammar analysis (POST underline/grammar_explain): a member sees it (show); for
 * anyone else its layout stays hidden and the check button offers it. An empty analysis needs no AI part.
 */
class LoadAnalysisTask(
    private val sentence: String,
    private val isNeedToShowAi: Ref.BooleanRef,
    private val show: (Any?) -> Unit,
    private val updateCheckBtn: () -> Unit,
    private val analysisLayout: View,
    private val isAnalysisShow: Ref.BooleanRef
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(WritingApi::class.java).grammarExplain(GrammarExplainRequest(sentence))
        }
        val analysis = (result as? SuccessResult)?.data?.result
        isAnalysisShow.element = !analysis.isNullOrBlank()
        isNeedToShowAi.element = isAnalysisShow.element
        if (UserSession.isPremium) show(analysis) else analysisLayout.setGoneIf(true)
        updateCheckBtn()
    }
}
