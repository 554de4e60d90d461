package context

import android.content.Context
import com.mobile.shannon.pax.PaxApplication
import java.util.UUID

/**
 * The application context, with the id of this process's run (one per start).
 */
object AppContextHolder {
    private val runId = UUID.randomUUID().toString()

    val context: Context
        get() = PaxApplication.sApplication

    fun app() = this

    fun sequenceId(): String = runId
}
