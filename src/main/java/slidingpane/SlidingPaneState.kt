package slidingpane

/** Where a collapsing pane stands: fully open, fully collapsed, or in between. */
enum class SlidingPaneState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
