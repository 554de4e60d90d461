package com.mobile.shannon.pax.dictionary.sentence

import android.view.View
import com.mobile.shannon.pax.controllers.TranslationController
import com.mobile.shannon.pax.controllers.UserSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ui.extensions.setGoneIf

/**
 * The translation row's translation (POST translate): kept on the adapter and, for a member, handed
 * to show; the loading row goes either way, and the check button learns whether one came.
 */
class LoadTranslationTask(
    private val adapter: SentenceMultiFunctionAdapter,
    private val sentence: String,
    private val show: (String) -> Unit,
    private val updateCheckBtn: () -> Unit,
    private val loadingLayout: View,
    private val isTranslationShow: Ref.BooleanRef
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val translation = TranslationController.translateSentence(sentence)
        loadingLayout.setGoneIf(true)
        isTranslationShow.element = translation.isNotBlank()
        if (translation.isNotBlank()) adapter.mTranslation = translation
        if (translation.isNotBlank() && UserSession.isPremium) show(translation)
        updateCheckBtn()
    }
}
