package app.seekbar

/** Where a seek bar's thumb is: the part at [position]. */
class SeekState(val position: Int)
