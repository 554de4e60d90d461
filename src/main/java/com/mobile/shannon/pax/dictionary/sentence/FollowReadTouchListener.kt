package com.mobile.shannon.pax.dictionary.sentence

import android.annotation.SuppressLint
import android.media.MediaRecorder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.carlos.voiceline.mylibrary.VoiceLineView
import java.io.File
import kotlin.jvm.internal.Ref
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * The follow-read button, held down: the voice is recorded into audioFile while the pressed
 * button and the voice line show (recordCallback keeps the line moving); let go, the recording
 * stops and its play button shows. A touch taken away cancels it.
 */
class FollowReadTouchListener(
    private val isRecordCanceled: Ref.BooleanRef,
    private val recordBtn: ViewGroup,
    private val pressRecordBtn: ViewGroup,
    private val voiceLineView: VoiceLineView,
    private val followPlayBtn: ViewGroup,
    private val startPlaying: () -> Unit,
    private val recordCallback: Ref.ObjectRef<*>,
    private val audioFile: File
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isRecordCanceled.element = false
                pressRecordBtn.setVisibleIf(true)
                voiceLineView.setVisibleIf(true)
                recorder = MediaRecorder().apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                    setOutputFile(audioFile.path)
                    prepare()
                    start()
                }
                (recordCallback.element as () -> Unit)()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                var canceled = event.action == MotionEvent.ACTION_CANCEL
                isRecordCanceled.element = true
                recorder?.run {
                    try {
                        stop()
                    } catch (e: RuntimeException) {
                        canceled = true
                    }
                    release()
                }
                recorder = null
                pressRecordBtn.setGoneIf(true)
                voiceLineView.setGoneIf(true)
                if (canceled) audioFile.delete()
                followPlayBtn.setVisibleIf(!canceled)
            }
        }
        return true
    }

    companion object {
        /** The recording under way, if any; its loudness moves the voice line. */
        var recorder: MediaRecorder? = null
    }
}
