/*
 * Builds OkHttp request bodies and multipart file parts, and wraps API calls with error reporting.
 * safeRequest delegates to handleApiCall, which runs the block through safeApiCall from
 * BaseRepository. It returns that result unchanged, success or error. Logging, toasts and
 * code-specific handling happen only when showErrorMsg is true and the result is an ErrorResult.
 */
package com.mobile.shannon.pax.controllers

import android.util.Log
import android.widget.Toast
import com.mobile.shannon.base.service.BaseRepository
import com.mobile.shannon.base.service.ErrorResponseException
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.util.FileUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Locale

abstract class PaxRequestHelper : BaseRepository() {

    companion object {

        /**
         * Sends the string as a plain-text body, such as a form field next to a file part.
         */
        fun createTextBody(param: String): RequestBody {
            val mediaType = "text/plain".toMediaType()
            return param.toRequestBody(mediaType)
        }

        fun createFilePart(key: String, file: File): MultipartBody.Part {
            val fileName = file.name
            // Resolve the MIME type from the file extension; the last matching table entry wins
            var mimeType = "*/*"
            val dotIndex = fileName.lastIndexOf(".")
            if (dotIndex >= 0) {
                val extension = fileName.substring(dotIndex, fileName.length).lowercase(Locale.ROOT)
                if (extension != "") {
                    for (entry in FileUtils2.MIME_TABLE) {
                        if (extension == entry[0]) {
                            mimeType = entry[1]
                        }
                    }
                }
            }
            val mediaType = mimeType.toMediaType()
            val part = fileName
            // The file's own name is sent as the form filename under the given key.
            return MultipartBody.Part.createFormData(key, part, file.asRequestBody(mediaType))
        }
    }

    /** handleApiCall under the name the document store and AigcController call. */
    suspend fun <T> safeRequest(showErrorMsg: Boolean, block: suspend () -> T): ServiceResult<T> = handleApiCall(showErrorMsg, block)

    /**
     * Open so subclasses can change how failures are reported.
     */
    open suspend fun <T> handleApiCall(showErrorMsg: Boolean, block: suspend () -> T): ServiceResult<T> {
        val result = safeApiCall(block)
        val error = result as? ErrorResult
        if (error != null) {
            if (showErrorMsg) {
                val exception = error.exception
                val code = exception.code
                Log.e("BasePaxRepository", "safeApiCall error: code=$code, msg=${exception.message}, source=${exception.source}, api=${exception.api}")
                // The toast is shown on the main thread, and only if there is a current activity.
                GlobalScope.launch(Dispatchers.Main) {
                    PaxBaseActivity.currentActivity?.let {
                        Toast.makeText(it, exception.message, Toast.LENGTH_SHORT).show()
                    }
                }
                // Code 401 also shows a session message unless the response subcode is 2002 or
                // 2003; a cause that is not an ErrorResponseException gives a null subcode, so the
                // message shows. Code 1001 opens an error dialog, and other codes are only logged
                // and toasted.
                when (code) {
                    401 -> {
                        val subcode = (exception.cause as? ErrorResponseException)?.response?.code
                        if (subcode != 2002 && subcode != 2003) {
                            UserSession.showErrorMessage(exception.message)
                        }
                    }
                    1001 -> {
                        val theActivity = PaxBaseActivity.currentActivity as? PaxBaseActivity
                        // The dialog is launched in the current activity's own scope, and is
                        // skipped if that activity is not a PaxBaseActivity.
                        theActivity?.launch(Dispatchers.Main) {
                            showErrorDialogCoroutine(error)
                        }
                    }
                }
            }
        }
        return result
    }
}
