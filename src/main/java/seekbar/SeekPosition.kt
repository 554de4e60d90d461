package seekbar

/** The seek bar's position as its listener gets it (IndicatorSeekBar's SeekParams). */
typealias SeekPosition = com.warkiz.widget.SeekParams
