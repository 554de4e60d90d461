package com.mobile.shannon.pax.read.guide

import android.view.Gravity
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

/**
 * The reading guide opened over a text or exam on its first read (its callers fade it in): how a
 * word is looked up; a tap anywhere closes it.
 */
class ReadGuideActivity : PaxBaseActivity() {

    private val guideView by lazy {
        TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            setText(R.string.read_guide_hint)
            setOnClickListener { finish() }
        }
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { guideView }
}
