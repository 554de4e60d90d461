package com.mobile.shannon.pax.controllers.tts

import android.util.Log
import app.AppContextHolder
import callbacks.SpeechSynthesizerHolder
import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechSynthesizer
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.LazyValueFactory
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.appfunc.AppUtils
import prefs.PreferenceHolder
import app.util2.PaxUtils

object TtsManager : PaxRequestHelper() {

    val serviceLazy =
        lazy(LazyValueFactory(2))

    /**
     * This is loaded once from pax_common at object init, with an empty string as the default, and
     * is replaced on a successful refresh.
     */
    var token: String?

    init {
        // The preference file must be switched before the getString below, or the token would be
        // read from whatever file was open.
        if (PreferenceHolder.fileName != "pax_common") {
            val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_common", 0)
            PreferenceHolder.sharedPreferences = sharedPreferences
            PreferenceHolder.editor = sharedPreferences.edit()
            PreferenceHolder.fileName = "pax_common"
        }
        token = PreferenceHolder.sharedPreferences.getString("ALIYUN_NLS_ACCESS_TOKEN", "")
    }

    val nlsClientLazy =
        lazy(LazyValueFactory(3))

    val synthesizerHolder = SpeechSynthesizerHolder(6, false)

    val audioPlayerLazy =
        lazy(LazyValueFactory(4))

    fun refreshToken() {
        refreshAliyunToken()
    }

    fun speak(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }

        // With no token, this call only starts a refresh and speaks nothing; the caller has to
        // call speak again.
        if (token.isNullOrBlank()) {
            SharedPrefsUtils.showToast(
                PaxUtils.getAppContext().getString(R.string.tts_intial_hint)
            )
            refreshToken()
            return
        }

        // 音量过低时提示
        val info = AppUtils.getSystemVolumeInfo()
        // For example, a max of 15 gives 15 / 10 = 1, so the hint shows at volume 0 or 1. Playback
        // still goes ahead.
        if (info.musicVolumeCurrent <= info.musicVolumeMax / 10) {
            SharedPrefsUtils.showToast(
                PaxUtils.getAppContext().getString(R.string.low_volume_hint)
            )
        }

        // 停止上一次的播放任务
        val previous = synthesizerHolder.synthesizer as SpeechSynthesizer?
        if (previous != null) {
            // The previous request is stopped before the audio queue is cleared and a new request
            // is created.
            previous.cancel()
            previous.stop()
        }

        // 清空音频缓存队列
        (audioPlayerLazy.value as TtsAudioPlayer).apply {
            // pause and flush drop any audio already written to the track as well as the queued
            // chunks.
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
        // The holder keeps the latest request so the next speak call can cancel it.
        synthesizerHolder.synthesizer = synthesizer
        synthesizer.apply {
            setToken(token)
            setAppkey("YOUR_ALIYUN_NLS_APPKEY")
            setVoice(
                if (PaxPrefs.isLucaVoice()) {
                    "Luca"
                } else {
                    "Andy"
                }
            )
            setText(text)
            // This must match the 16000 Hz AudioTrack built by LazyValueFactory id 4, or playback
            // runs at the wrong speed.
            setSampleRate("16000")
            setFormat("pcm")
            setVolume(100)
            // Levels 0 to 4 map to -1000 to -200 in steps of 200. Any other level uses 0.
            setSpeechRate(
                when (ReadAppearanceConfig.readSpeedLevel) {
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
                SharedPrefsUtils.showToast(
                    PaxUtils.getAppContext().getString(R.string.launch_synthesizer_failed)
                )
                stop()
            }
            listOf("\u7b2c\u4e09\u65b9\u8bed\u97f3\u5408\u6210\u5212\u53e5\u6717\u8bfb")
            AnalyticsReporter.logEvent(AnalysisCategory.TRANSLATE, AnalysisEvent.READ_ALOUD)
        }
    }
}
