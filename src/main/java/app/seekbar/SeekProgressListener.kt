package app.seekbar

/** Told of a seek bar's new position, to update its hint. */
interface SeekProgressListener {
    fun updateHintText(state: SeekState?)
}
