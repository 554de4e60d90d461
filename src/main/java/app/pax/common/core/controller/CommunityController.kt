package app.pax.common.core.controller

import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.community.Asking
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's help tasks (帮帮) on the server: the tasks they asked (help/asking/mine, newest first,
 * a page at page * size), a task released or edited (POST help/asking) and a bonus added to one
 * (POST help/asking/bonus), the asker's answer to the help (POST help/asking/answer) and the
 * helper's file (GET help/asking/file). Each callback runs only on success.
 */
object CommunityController : PaxRequestHelper() {
    private val api: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    suspend fun queryMyAskingList(page: Int, size: Int, callback: (MutableList<Asking>) -> Unit) {
        val result = handleApiCall(true) { api.getMyAskings(page * size, size) }
        if (result is SuccessResult) callback(result.data.toMutableList())
    }

    suspend fun releaseAsking(asking: Asking, callback: (Asking) -> Unit) {
        val result = handleApiCall(true) { api.releaseAsking(asking) }
        if (result is SuccessResult) callback(result.data)
    }

    suspend fun addBonus(id: Long, bonus: Int, callback: (Asking) -> Unit) {
        val result = handleApiCall(true) { api.addAskingBonus(id, bonus) }
        if (result is SuccessResult) callback(result.data)
    }

    /** The asker's answer to the help given: accepted (the task is done) or refused. */
    suspend fun answerHelp(id: Long, accepted: Boolean, callback: (Asking) -> Unit) {
        val result = handleApiCall(true) { api.answerAskingHelp(id, accepted) }
        if (result is SuccessResult) callback(result.data)
    }

    /** Saves the file the helper sent into file, telling the percent done; false when it failed. */
    suspend fun downloadFile(id: Long, file: File, onProgress: (Int) -> Unit): Boolean {
        val result = handleApiCall(true) {
            val body = api.downloadAskingFile(id)
            withContext(Dispatchers.IO) {
                file.parentFile?.mkdirs()
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        }
        if (result is SuccessResult) onProgress(100)
        return result is SuccessResult
    }
}
