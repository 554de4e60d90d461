/*
 * Drains PCM chunks from a queue into an AudioTrack until isRunning turns false. Set queue and
 * audioTrack and make isRunning true before the thread starts: otherwise run exits at once or
 * throws on an unset lateinit property.
 */
package com.mobile.shannon.pax.controllers.tts

import android.media.AudioTrack
import android.util.Log
import java.util.concurrent.LinkedBlockingQueue

/**
 * Plays the synthesized 16-bit PCM chunks put on [queue] through [audioTrack], on the thread that
 * TtsManager.audioPlayerLazy starts with it (the playback loop was kind 4 of app.tasks.TaskRunnable).
 */
class TtsAudioPlayer : Runnable {
    /**
     * Volatile so a stop from another thread is seen; it is checked only between chunks, so a
     * write already underway finishes first.
     */
    @Volatile
    var isRunning = false
    lateinit var queue: LinkedBlockingQueue<ByteArray>
    lateinit var audioTrack: AudioTrack
    var buffer: ByteArray? = null

    override fun run() {
        val localTTSAudioPlayer = this
        while (true) {
            if (!localTTSAudioPlayer.isRunning)
                break
            // poll does not block and gives null when the queue is empty.
            localTTSAudioPlayer.buffer = localTTSAudioPlayer.queue.poll() as ByteArray?
            if (localTTSAudioPlayer.buffer == null) {
                try {
                    // An idle wait of 20 ms before polling again, so an empty queue is not spun
                    // on.
                    Thread.sleep(20L)
                    continue
                } catch (localInterruptedException: InterruptedException) {
                    localInterruptedException.printStackTrace()
                    continue
                }
            }
            // 3 is AudioTrack.PLAYSTATE_PLAYING, so play starts on the first chunk and again after
            // any pause or stop.
            if (localTTSAudioPlayer.audioTrack.getPlayState() != 3) {
                Log.d("TTSAudioPlayer", "audioTrack.play")
                localTTSAudioPlayer.audioTrack.play()
            }
            Log.d("TTSAudioPlayer", "audioTrack.write")
            val track = localTTSAudioPlayer.audioTrack
            val data = localTTSAudioPlayer.buffer
            track.write(data!!, 0, data.size)
        }
        Log.d("TTSAudioPlayer", "released!")
    }
}
