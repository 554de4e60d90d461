/*
 * Starts recording on press and stops on release or cancel, marking the button selected for as
 * long as recording runs.
 */
package ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.mobile.shannon.pax.dubbing.DubbingActivity
import media.AudioRecorder

/** Records the dubbing sound while the record button is held (into the screen's audio path). */
class RecordTouchListener(val activity: DubbingActivity, val recorder: AudioRecorder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recorder.start(activity.audioPath)
                v.isSelected = true
            }
            // A cancelled gesture also stops recording, so the recorder is not left running.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                recorder.stop()
                v.isSelected = false
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the later UP or CANCEL events coming
        // to this listener.
        return true
    }
}
