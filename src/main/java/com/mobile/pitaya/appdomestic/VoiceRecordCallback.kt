/*
 * Each invoke starts one VoiceLineRefreshTask on GlobalScope, so it runs apart from any screen's
 * lifecycle.
 */
package com.mobile.pitaya.appdomestic

import com.carlos.voiceline.mylibrary.VoiceLineView
import com.mobile.shannon.pax.dictionary.sentence.VoiceLineRefreshTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Kind 3 (ReadResponseHandler's case 3, moved here): the follow-read voice line is refreshed once more. */
class VoiceRecordCallback(
    private val voiceLineView: VoiceLineView,
    private val isRecordCanceled: Ref.BooleanRef,
    private val callbackRef: Ref.ObjectRef<*>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The task gets the same Ref holders, so a cancel flag set elsewhere is seen by it.
        val task = VoiceLineRefreshTask(voiceLineView, isRecordCanceled, callbackRef, null)
        GlobalScope.launch(block = task)
    }
}
