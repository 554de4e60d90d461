package app.tasks2

import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * HTTP callbacks, by kind. 6: saves the response body to the file at path and resumes the waiting
 * coroutine with that path; a failed call or an error status resumes it with the error.
 * 7: a url AppUtils.parseUrl took apart, its path and its query parameters.
 */
class ParsedUrl(val kind: Int, val continuation: CancellableContinuation<String?>?, var path: String?) : Callback {
    constructor(kind: Int, unused: Boolean) : this(kind, null, null)

    var params: Map<String, String>? = null

    override fun onFailure(call: Call, e: IOException) {
        if (continuation!!.isActive) continuation!!.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                val file = File(path!!)
                file.parentFile?.mkdirs()
                file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
            }
            continuation!!.resume(path)
        } catch (e: Throwable) {
            if (continuation!!.isActive) continuation!!.resumeWithException(e)
        }
    }
}
