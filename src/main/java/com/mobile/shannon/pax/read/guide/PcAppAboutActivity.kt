/*
 * Shows the pc_app_about string in one padded TextView, built lazily and handed to the base
 * activity as the root of a ViewBinding; launch opens the screen from a given context.
 */
package com.mobile.shannon.pax.read.guide

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

/**
 * About the Pitaya desktop app (where documents and their passwords are also managed).
 */
class PcAppAboutActivity : PaxBaseActivity() {

    override val pageTitle = "电脑端介绍页"

    private val textView by lazy {
        TextView(this).apply {
            // 24 dp in pixels: at density 2.0 each side gets 48 px.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setText(R.string.pc_app_about)
        }
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { textView }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, PcAppAboutActivity::class.java))
        }
    }
}
