package com.mobile.shannon.pax.floatball

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.mobile.shannon.pax.web.PaxNativeWebView
import android.widget.LinearLayout
import android.widget.TextView
import com.mobile.shannon.pax.R

/**
 * The float writing window: a handle to drag it by, the document written in with its
 * change-document button (the document chooser, FloatChooseDocView), over the text the writing
 * page left (FloatBallManager.writingContent).
 */
class FloatWritingView(context: Context?) : LinearLayout(context) {
    private val handle = View(context)
    private val docTitleTv = TextView(context)
    val changeDocBtn = TextView(context).apply {
        setText(R.string.float_change_doc)
        setOnClickListener { FloatBallManager.showChooseDocView() }
    }
    private val contentTv = TextView(context)

    /** The refresh button's turn while the page syncs (snackbar/a_2's case 19). */
    val mRotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
    }

    /** The writing page's web view, once the window holds one. */
    var webView: PaxNativeWebView? = null

    init {
        orientation = VERTICAL
        visibility = GONE
        addView(handle, LayoutParams(LayoutParams.MATCH_PARENT, FloatBallManager.iconSize / 2))
        addView(docTitleTv)
        addView(changeDocBtn)
        addView(contentTv)
    }

    fun setDragTouchListener(listener: OnTouchListener) {
        handle.setOnTouchListener(listener)
    }

    /** The document picked in the chooser becomes the one written in: its title is shown. */
    fun onDocSelected() {
        docTitleTv.text = FloatBallManager.selectedDoc?.metadata?.title()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        contentTv.text = FloatBallManager.writingContent
    }
}
