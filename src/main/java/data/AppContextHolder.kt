package data

import android.content.Context
import android.net.Uri

/**
 * Reads the device identifiers (kind 6) from the system's identifier provider; on devices
 * without it every query gives null.
 */
class AppContextHolder(private val kind: Int) {
    var context: Context? = null

    /** Type 0 is the OAID, 1 the VAID and 2 the AAID; the last two belong to appId. */
    fun query(type: Int, appId: String?): String? {
        val path = when (type) { 0 -> "OAID"; 1 -> "VAID_$appId"; 2 -> "AAID_$appId"; else -> return null }
        return try {
            context?.contentResolver?.query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/$path"), null, null, null, null)?.use {
                if (it.moveToNext()) it.getString(it.getColumnIndex("value")) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
