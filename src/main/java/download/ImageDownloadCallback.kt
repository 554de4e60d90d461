package download

import android.app.Activity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/** An image's download: the body is written to file, then callback gets the path (null on failure) on the main thread. */
class ImageDownloadCallback(private val activity: Activity, private val callback: (Any?) -> Unit, private val file: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread { callback(null) }
    }

    override fun onResponse(call: Call, response: Response) {
        val saved = try { response.use { r -> r.isSuccessful && r.body?.byteStream()?.use { input -> File(file).outputStream().use { input.copyTo(it) } } != null } } catch (e: IOException) { File(file).delete(); false }
        activity.runOnUiThread { callback(if (saved) file else null) }
    }
}
