/*
 * Runs one tick of the listen-along highlight loop, then calls startHighlightLoop after
 * highlightInterval to run the next. While audio plays, each tick adds to listenDuration and
 * highlights the span at the player position when that span changed or needs redrawing.
 */
package com.mobile.shannon.pax.read.bookread

import android.util.Log
import kotlinx.coroutines.delay

class HighlightLoopCoroutine(private val activity: BookReadBaseActivity) {
    suspend fun run() {
        try {
            if (activity.getListenPlayer().mediaPlayer?.isPlaying == true &&
                activity.getListenPlayer().currentPartIndex < BookReadUserInfoListener.currentBook.parts!!.size
            ) {
                activity.listenDuration += activity.highlightInterval
                if (activity.canHighlight()) {
                    val newPart = activity.findSpanAtPosition(
                        activity.getListenPlayer().mediaPlayer?.currentPosition ?: -1
                    )
                    if (newPart != null && (activity.playingSegment != newPart || activity.needsRehighlight(newPart))) {
                        activity.playingSegment = newPart
                        activity.highlightRange(newPart.start, newPart.end, !activity.isUserScrolling)
                    }
                } else {
                    // When highlighting is not allowed, the play control is clicked and the loop
                    // ends without scheduling another tick.
                    activity.getPlayControlView()?.performClick()
                    return
                }
            }
            // Prepare the parts around the one being played
            activity.getListenPlayer().apply {
                for (offset in -2..2) {
                    // At part 5 this prepares parts 3 to 7, whether or not audio is playing.
                    preparePart(currentPartIndex + offset)
                }
            }
            delay(activity.highlightInterval)
            activity.startHighlightLoop()
        } catch (e: Throwable) {
            // Any error, including a null parts list, ends the loop, since no next tick is
            // scheduled.
            e.printStackTrace()
            Log.e("jdoe", "HighLightLoop error:$e")
        }
    }
}
