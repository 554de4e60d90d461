package appbar

import com.google.android.material.appbar.AppBarLayout
import slidingpane.SlidingPaneState

/**
 * An app bar's offset read as a state (expanded at offset 0, collapsed at its whole scroll range,
 * idle between); onStateChanged hears each change of state.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    var state = SlidingPaneState.IDLE

    abstract fun onStateChanged(newState: SlidingPaneState)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> SlidingPaneState.EXPANDED
            -verticalOffset >= appBarLayout.totalScrollRange -> SlidingPaneState.COLLAPSED
            else -> SlidingPaneState.IDLE
        }
        if (newState != state) {
            state = newState
            onStateChanged(newState)
        }
    }
}
