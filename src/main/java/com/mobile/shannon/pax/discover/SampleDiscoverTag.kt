package com.mobile.shannon.pax.discover

import api.ApiConfig
import api.DiscoverApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.runBlocking

/**
 * The built-in discover tags (Chinese name -> other languages' name), which the sources do not
 * hold: the server's list, GET discover/samples/tags, fetched at the first read and kept in
 * PaxPrefs as "A|B|C". The server names each tag once, so a name is its own key and value. Empty
 * while nothing is kept and the server cannot be reached; the next read asks again. The fetch
 * blocks the reading thread: AppStartupCoroutine reads it first (through getTagList), on IO.
 */
val SAMPLE_DISCOVER_TAG: Map<String, String>
    get() {
        val kept = PaxPrefs.getString("SAMPLE_DISCOVER_TAG", null) ?: runBlocking {
            val result = UserSession.handleApiCall(false) { ApiConfig.container.create(DiscoverApi::class.java).getSampleTags() }
            (result as? SuccessResult)?.data?.joinToString("|")?.also { PaxPrefs.putString("SAMPLE_DISCOVER_TAG", it) }
        }
        return kept?.split("|")?.filter { it.isNotEmpty() }?.associateWith { it } ?: emptyMap()
    }
