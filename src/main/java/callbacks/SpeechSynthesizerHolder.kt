package callbacks

import com.alibaba.idst.util.SpeechSynthesizerCallback
import com.mobile.shannon.pax.controllers.tts.TtsAudioPlayer
import com.mobile.shannon.pax.controllers.tts.TtsManager

/**
 * TtsManager's synthesis callback: holds the latest request, so the next speak call can cancel
 * it, and queues the PCM audio it receives for TtsManager's player. TtsManager builds it as
 * SpeechSynthesizerHolder(6, false); the sources do not say what the two arguments select.
 */
class SpeechSynthesizerHolder(val kind: Int, val flag: Boolean) : SpeechSynthesizerCallback {
    var synthesizer: Any? = null

    override fun onBinaryReceived(data: ByteArray?, code: Int) {
        if (data != null) (TtsManager.audioPlayerLazy.value as TtsAudioPlayer).queue.add(data)
    }
}
