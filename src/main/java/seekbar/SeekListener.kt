package seekbar

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/** The seek bar's change listener (IndicatorSeekBar's) under the names its implementers give: a move updates the indicator text, letting go finishes the seek. */
interface SeekListener : OnSeekChangeListener {
    fun updateIndicatorText(f: SeekPosition?)

    fun onSeekFinished(seekBar: IndicatorSeekBar?)

    override fun onSeeking(seekParams: SeekParams?) = updateIndicatorText(seekParams)

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) = onSeekFinished(seekBar)
}
