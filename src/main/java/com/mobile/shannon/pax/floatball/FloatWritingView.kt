package com.mobile.shannon.pax.floatball

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The float writing window: a handle to drag it by over the text the writing page left
 * (FloatBallManager.writingContent).
 */
class FloatWritingView(context: Context?) : LinearLayout(context) {
    private val handle = View(context)
    private val contentTv = TextView(context)

    init {
        orientation = VERTICAL
        visibility = GONE
        addView(handle, LayoutParams(LayoutParams.MATCH_PARENT, FloatBallManager.iconSize / 2))
        addView(contentTv)
    }

    fun setDragTouchListener(listener: OnTouchListener) {
        handle.setOnTouchListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        contentTv.text = FloatBallManager.writingContent
    }
}
