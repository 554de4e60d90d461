package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.PaxApplication
import java.io.File

/** Where downloaded audio is cached (cache/audio); AppStartupCoroutine trims it to 1000 files. */
object AudioCacheManager {
    fun cacheDir(): String = File(PaxApplication.sApplication.cacheDir, "audio").absolutePath
}
