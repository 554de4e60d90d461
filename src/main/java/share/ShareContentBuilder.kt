package share

import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import result.ResultPayload

/**
 * One record: its type ("NP" normal, "EX" for a failed build), time, payload, sequence number and
 * the callback it reports to.
 */
class ShareContentBuilder(
    val type: String,
    val time: Long,
    val payload: ResultPayload,
    val sequence: Short,
    val callback: ReadMarkNavigator
) {
    companion object {
        @JvmStatic
        fun create(type: String, time: Long, payload: ResultPayload, sequence: Short, callback: ReadMarkNavigator) =
            ShareContentBuilder(type, time, payload, sequence, callback)
    }
}
