package com.mobile.shannon.pax.dictionary.sentence

import com.carlos.voiceline.mylibrary.VoiceLineView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * While the follow-read recording goes on, every tenth of a second the voice line takes its
 * loudness and the record callback (callbackRef) is run again, until the recording is over.
 */
class VoiceLineRefreshTask(
    private val voiceLineView: VoiceLineView,
    private val isRecordCanceled: Ref.BooleanRef,
    private val callbackRef: Ref.ObjectRef<*>,
    completion: Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        if (isRecordCanceled.element) return
        voiceLineView.setVolume(FollowReadTouchListener.recorder?.maxAmplitude ?: 0)
        (callbackRef.element as () -> Unit)()
    }
}
