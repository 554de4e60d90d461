package com.mobile.shannon.pax.media.videoplay

import android.widget.TextView
import com.mobile.shannon.pax.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun VideoPlayWithSubtitleActivity.updateDurationLabel(duration: Long) {
    if (controlPanel?.findViewById<TextView>(R.id.mTimeTv) != null) {
        // Whole minutes rounded down, at least 1: 59000 gives "1 mins", 150000 gives "2 mins".
        val minutes = (duration / 60000).toInt().coerceAtLeast(1)
        controlPanel?.findViewById<TextView>(R.id.mTimeTv)?.text = "$minutes mins"
    } else {
        // The label view is not there yet: retry shortly on the main thread
        delay(100)
        // Each retry launches anew, repeating without limit while the view is absent.
        launch(Dispatchers.Main) {
            updateDurationLabel(duration)
        }
    }
}

/** The duration label set, as a coroutine body (PaxActionLambda's case 13 launches it). */
internal fun UpdateDurationLabelCoroutine(activity: VideoPlayWithSubtitleActivity, duration: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { activity.updateDurationLabel(duration.toLong()) }
