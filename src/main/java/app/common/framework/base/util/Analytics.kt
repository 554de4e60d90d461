package app.common.framework.base.util

import android.util.Log

/** Named usage events; this build reports them to the log only. */
object Analytics {
    fun logEvent(event: String) {
        Log.i("Analytics", event)
    }
}
