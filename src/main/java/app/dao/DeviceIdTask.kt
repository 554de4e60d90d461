package app.dao

import android.content.Context
import textutils.StringChecks
import java.util.concurrent.Callable

/**
 * The merged RoomTask's kind 13 (moved out; RoomTask's database kinds are in the build): the
 * device id, with the holder as source and the context as argument. Nothing calls it, and the
 * device record it reads (kotlin.collections.b0_2, y_2) is in no source.
 */
class DeviceIdTask(
    @JvmField val source: TaskHolder?,
    @JvmField val argument: Context?
) : Callable<Any?> {

    override fun call(): Any? {
            // Reads the cached device record, creating it on first use, and falls back to a fixed id
            return try {
                val context = argument as Context?
                val record = synchronized(kotlin.collections.b0_2::class.java) {
                    var current = kotlin.collections.b0_2.a
                    if (current == null && context != null) {
                        current = kotlin.collections.b0_2.a(context)
                        kotlin.collections.b0_2.a = current
                    }
                    current
                }
                // A null or empty deviceId also gets the fixed fallback, so the try path never
                // returns null.
                if (record != null && !StringChecks.isEmpty(record.deviceId as String?)) record.deviceId as String?
                else "ffffffffffffffffffffffff"
            }catch (th: Throwable) {
                // Any failure inside the try, including a bad cast of argument, is reported and
                // turns into an empty string, which is distinct from the fixed fallback id.
                kotlin.collections.y_2.g(source as TaskHolder?, "third", "GetUtdidEx", th.javaClass.name)
                ""
            }
    }
}
