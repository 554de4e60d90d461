/*
 * Gathers unrelated top-level helpers: slice comparison, printing and clearing for object arrays,
 * building a multipart form-data part, turning paper-check URLs into list items, and running
 * dialog callbacks. Process-wide mutable fields sit beside them. The functions share no state with
 * each other, and the fields keep their values until something reassigns them.
 */
package app.utils

import android.util.Log
import app.util.AppUtils
import app.headers.HeadersBuilder
import app.quoting.QuotedStrings
import app.text.StringUtils
import com.afollestad.materialdialogs.MaterialDialog as d_2
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckResultItem
import java.lang.reflect.Method
import java.util.HashMap
import okhttp3.MultipartBody.Part as f0_2
import okhttp3.RequestBody as n0

/**
 * Compares the slice starting at offset against other, element by element, with equals. A size
 * mismatch returns false at once, and offset + length past the array end throws.
 */
fun Array<Any?>.sliceEquals(offset: Int, length: Int, other: List<Any?>): Boolean {
    if (length == other.size) {
        for (index in 0 until length) {
            if (this[offset + index] != other[index]) {
                return false
            }
        }
        return true
    }
    return false
}

fun Array<Any?>.sliceToString(offset: Int, length: Int, header: Collection<*>): String {
    // The capacity allows for the brackets plus three characters per element, e.g. 14 for length
    // 4; the builder grows if elements print longer.
    val result = StringBuilder(2 + length * 3)
    result.append("[")
    for (index in 0 until length) {
        if (index > 0) result.append(", ")
        val element = this[offset + index]
        // An element that is the header collection itself prints a placeholder instead of
        // recursing into that collection's own string form.
        if (element === header) result.append("(this Collection)")
        else result.append(element)
    }
    result.append("]")
    return result.toString()
}
fun createFormDataPart(name: String, filename: String?, body: n0): f0_2 {
    val disposition = buildString {
        append("form-data; name=")
        QuotedStrings.appendQuoted(name, this)

        if (filename != null) {
            append("; filename=")
            QuotedStrings.appendQuoted(filename, this)
        }
    }

    val headersBuilder = HeadersBuilder(4)
    headersBuilder.add("Content-Disposition", disposition)
    val headers = headersBuilder.build()
    // A part may not carry its own Content-Type or Content-Length header, since the body supplies
    // those values.
    if (headers["Content-Type"] != null) {
        throw IllegalArgumentException("Unexpected header: Content-Type")
    }
    if (headers["Content-Length"] != null) {
        throw IllegalArgumentException("Unexpected header: Content-Length")
    }
    return f0_2.create(headers, body)
}
@JvmField
var application: PaxApplication? = null
fun buildReportItems(
    paperScore: String?,
    downloadUrls: List<String?>?,
    reportUrls: String?
): java.util.ArrayList<PaperCheckResultItem> {
    val result = java.util.ArrayList<PaperCheckResultItem>()
    // There are always four slots. A null or shorter list throws inside the try blocks below, and
    // that slot gets the fallback values.
    val size = 4
    for (i in 0 until size) {
        var downloadUrl: String?
        var name: String
        try {
            val url = downloadUrls!![i]
            name = if (url == null || StringUtils.isBlank(url)) {
                "检测报告"
            } else {
                // A malformed url falls back to the default name without logging
                try {
                    // Any exception here, such as an end index that comes before the start, yields
                    // the default name.
                    url.substring(StringUtils.findIndex(url, "/", 0, 6) + 1, StringUtils.findIndex(url, ".", 0, 6))
                } catch (t: Throwable) {
                    "检测报告"
                }
            }
        } catch (t: Throwable) {
            Log.e("pitaya", "PaperCheckResultListAdapter get downloadUrl $i error.")
            name = "检测报告"
        }
        try {
            downloadUrl = downloadUrls!![i]
        } catch (t: Throwable) {
            Log.e("pitaya", "PaperCheckResultListAdapter get downloadUrl $i error.")
            downloadUrl = ""
        }
        try {
            val reportUrl = reportUrls ?: ""
            val urlMap = AppUtils.parseUrl(reportUrl)
            // All slots share the same report URL, so a non-blank one keeps all four slots.
            // Otherwise a slot survives only if its download URL is non-blank.
            if (StringUtils.isBlank(downloadUrl) && StringUtils.isBlank(reportUrl)) continue
            val reportId = (urlMap.params as HashMap<*, *>?)?.get("reportId") as String?
            result.add(
                PaperCheckResultItem(
                    reportId,
                    paperScore ?: "",
                    name,
                    downloadUrl,
                    reportUrl
                )
            )
        } catch (t: Throwable) {
            Log.e("pitaya", "PaperCheckResultListAdapter get url $i error.")
        }
    }
    return result
}
/**
 * Runs the callbacks in list order on the same dialog; one that throws stops the rest.
 */
fun List<(d_2) -> Unit>.invokeAll(dialog: d_2) {
    for (callback in this) {
        callback(dialog)
    }
}
@Volatile
@JvmField
var cachedToken: String? = null
@JvmField
var cachedIndex: Int = -1
@Volatile
@JvmField
var cachedKey: String? = null
@JvmField
var cachedMethod: Method? = null
/**
 * toIndex is exclusive, an empty range does nothing, and indices outside the array throw.
 */
inline fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}
