/*
 * Plays audio from url: looks up its AudioCacheManager cache file, then downloads into it in a
 * GlobalScope coroutine with a PlayerListener.
 */
package com.mobile.shannon.pax.controllers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun GlobalScope.playAudioCoroutine(
    url: String?,
    localPath: String?,
    playSpeed: Float?,
    source: String?,
    prepareAsync: Boolean,
    onPlayStart: () -> Unit,
    onPlayEnd: () -> Unit
) {
    val currentAudioCacheManager = AudioCacheManager
    val paramPlayerCallback = PlayerListener(localPath, playSpeed, source, prepareAsync, onPlayStart, onPlayEnd)
    // url 有效性判断
    if (url.isNullOrBlank()) return
    // 获取缓存 audio 地址
    val cacheFile = currentAudioCacheManager.cacheFile(currentAudioCacheManager.cacheKey(url))
    // Only reached for a non-blank url; the download runs asynchronously, so this function returns
    // at once.
    launch { mp3DownloadCoroutine(url, cacheFile, paramPlayerCallback) }
}
