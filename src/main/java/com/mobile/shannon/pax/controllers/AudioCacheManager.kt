package com.mobile.shannon.pax.controllers

import android.media.MediaPlayer
import com.blankj.utilcode.util.EncryptUtils
import com.mobile.shannon.pax.PaxApplication
import java.io.File
import kotlinx.coroutines.GlobalScope

/**
 * Where downloaded audio is cached (cache/audio, a file per url named by its MD5); AppStartupCoroutine
 * trims it to 1000 files. play() plays a url from its cached file, downloading it first when it is
 * not cached yet (playAudioCoroutine); playPositions keeps where a video was left, by its id.
 */
object AudioCacheManager {
    var mediaPlayer: MediaPlayer? = null

    val playPositions = HashMap<String, Int>()

    fun cacheDir(): String = File(PaxApplication.sApplication.cacheDir, "audio").absolutePath

    fun cacheKey(url: String): String = EncryptUtils.encryptMD5ToString(url)

    fun cacheFile(key: String): File = File(cacheDir(), key).also { it.parentFile?.mkdirs() }

    /** Plays url (or a file path); callback1 runs once it plays, callback2 at its end. */
    fun play(url: String?, localPath: String? = null, callback1: () -> Unit, callback2: () -> Unit) {
        if (url.isNullOrBlank()) return
        val cached = if (File(url).isFile) File(url) else cacheFile(cacheKey(url))
        if (cached.isFile) {
            PlayerListener(localPath, 1f, null, true, callback1, callback2).invoke(cached.absolutePath)
        } else {
            GlobalScope.playAudioCoroutine(url, localPath, 1f, null, true, callback1, callback2)
        }
    }
}
