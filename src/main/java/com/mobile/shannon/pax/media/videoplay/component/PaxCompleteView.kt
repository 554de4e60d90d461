package com.mobile.shannon.pax.media.videoplay.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mobile.shannon.pax.R
import player.controls.CompleteViewClickListener

/**
 * The video's completion view (not in the sources, written from CompleteViewClickListener): shown
 * over the player when the video ends; its replay button plays it again through controlWrapper.
 */
class PaxCompleteView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The player the view controls. */
    fun interface ControlWrapper {
        fun replay(resetPosition: Boolean)
    }

    var controlWrapper: ControlWrapper? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.mReplayBtn).setOnClickListener(CompleteViewClickListener(this, 0))
    }

    companion object {
        /** The view's own action: it closes, leaving the player as the video ended. */
        fun onActionClick(view: PaxCompleteView) {
            view.visibility = View.GONE
        }
    }
}
