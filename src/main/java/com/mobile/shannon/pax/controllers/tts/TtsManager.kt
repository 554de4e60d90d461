/*
 * Speaks text with a cloud speech synthesizer set to 16 kHz PCM, the format of the streaming
 * AudioTrack owned by a player running on its own thread. The token is read from the pax_common
 * preferences when the object is first used and fetched again in the background when blank; the
 * token service, client and player are built lazily on first need. A speak call with text and a
 * token cancels the previous synthesizer, empties the player's queue and track, then creates a new
 * request through the shared synthesizerHolder and leaves it there for the next call to stop.
 */
package com.mobile.shannon.pax.controllers.tts

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import api.AliyunTokenApi
import api.ApiConfig
import callbacks.SpeechSynthesizerHolder
import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechSynthesizer
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.appfunc.AppUtils
import java.util.concurrent.LinkedBlockingQueue
import prefs.PrefsHolder

object TtsManager : PaxRequestHelper() {

    /**
     * Built on first access; getTtsService reads it for every token request.
     */
    val serviceLazy =
        lazy { ApiConfig.instance.createService(AliyunTokenApi::class.java) as AliyunTokenApi }

    /**
     * While null or blank, speak only asks for a refresh; refreshAliyunToken replaces it on
     * success.
     */
    var token: String?

    init {
        // Points the shared PrefsHolder at pax_common when it is on another file, so the read
        // below uses that file; it stays switched afterward.
        if (PrefsHolder.spName != "pax_common") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_common"
        }
        token = PrefsHolder.sharedPreferences.getString("ALIYUN_NLS_ACCESS_TOKEN", "")
    }

    val nlsClientLazy =
        lazy { NlsClient() }

    val synthesizerHolder = SpeechSynthesizerHolder(6, false)

    val audioPlayerLazy =
        lazy {
            val player = TtsAudioPlayer()
            player.isRunning = false
            player.queue = LinkedBlockingQueue()
            // The track buffer is ten times the minimum the platform reports for this rate and
            // format.
            val trackMini = AudioTrack.getMinBufferSize(
                16000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            Log.i("TTSAudioPlayer", "init...")
            player.audioTrack =
                AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    10 * trackMini,
                    AudioTrack.MODE_STREAM
                )
            player.isRunning = true
            // playback runs on its own thread
            Thread(player).start()
            player
        }

    fun refreshToken() {
        refreshAliyunToken()
    }

    fun speak(text: String?) {
        // Null, empty or whitespace-only text is ignored with no message.
        if (text.isNullOrBlank()) {
            return
        }

        // Without a token nothing is spoken: the user is told, a background refresh starts, and a
        // later call can speak once it arrives.
        if (token.isNullOrBlank()) {
            SharedPrefsUtils.showToast(
                PaxApplication.getPaxApplication().getString(R.string.tts_intial_hint)
            )
            refreshToken()
            return
        }

        // 音量过低时提示
        val info = AppUtils.getSystemVolumeInfo()
        // Warns at or below a tenth of the maximum, e.g. 1 of 15 since 15 / 10 is 1 in integer
        // math; playback still goes ahead.
        if (info.musicVolumeCurrent <= info.musicVolumeMax / 10) {
            SharedPrefsUtils.showToast(
                PaxApplication.getPaxApplication().getString(R.string.low_volume_hint)
            )
        }

        // 停止上一次的播放任务
        val previous = synthesizerHolder.synthesizer as SpeechSynthesizer?
        if (previous != null) {
            previous.cancel()
            previous.stop()
        }

        // 清空音频缓存队列
        (audioPlayerLazy.value as TtsAudioPlayer).apply {
            queue.clear()
            // 停止声音播放
            audioTrack.pause()
            audioTrack.flush()
            Log.d("TTSAudioPlayer", "paused.")
        }

        val synthesizer =
            (nlsClientLazy.value as NlsClient).createSynthesizerRequest(
                synthesizerHolder
            )
        // Kept before starting so the next speak call can cancel this request.
        synthesizerHolder.synthesizer = synthesizer
        synthesizer.apply {
            setToken(token)
            setAppkey("YOUR_ALIYUN_NLS_APPKEY")
            setVoice(
                if (PaxPrefs.isPronunciationBritish()) {
                    "Luca"
                } else {
                    "Andy"
                }
            )
            setText(text)
            // This must match the 16000 Hz AudioTrack built by audioPlayerLazy, or playback
            // runs at the wrong speed.
            setSampleRate("16000")
            setFormat("pcm")
            setVolume(100)
            setSpeechRate(
                when (ReadAppearanceConfig.readAloudSpeed) {
                    // Speeds 0 to 4 map to -1000 through -200 in steps of 200; any other value
                    // gives the default 0.
                    0    -> -1000
                    1    -> -800
                    2    -> -600
                    3    -> -400
                    4    -> -200
                    else -> 0
                }
            )

            // Start synthesizing
            if (start() < 0) {
                // Reached when start returns a negative code; the event below is logged either
                // way.
                SharedPrefsUtils.showToast(
                    PaxApplication.getPaxApplication().getString(R.string.launch_synthesizer_failed)
                )
                stop()
            }
            listOf("\u7b2c\u4e09\u65b9\u8bed\u97f3\u5408\u6210\u5212\u53e5\u6717\u8bfb")
            AnalyticsReporter.logEvent(AnalysisCategory.TRANSLATE, AnalysisEvent.READ_ALOUD)
        }
    }
}
