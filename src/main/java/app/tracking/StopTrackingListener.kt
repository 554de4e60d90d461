package app.tracking

import com.warkiz.widget.IndicatorSeekBar

/** Told when the user lets go of a seek bar's thumb. */
interface StopTrackingListener {
    fun onStopTrackingTouch(seekBar: IndicatorSeekBar?)
}
