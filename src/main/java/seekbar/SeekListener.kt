package seekbar

/** The seek bar's change listener (IndicatorSeekBar's). */
typealias SeekListener = com.warkiz.widget.OnSeekChangeListener
