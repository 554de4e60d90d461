/*
 * Runs one of two view updates, chosen by branch: 0 makes the TextView visible, and any other
 * branch sets its text to one of two labels based on the American-pronunciation preference.
 */
package com.mobile.shannon.pax.login

import android.widget.TextView
import com.mobile.shannon.pax.controllers.PaxPrefs
import ui.extensions.setVisibleIf

class ViewUpdater(private val branch: Int, private val view: TextView) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                view.setVisibleIf(true)
            }

            else -> {
                // The preference is read on every call, so each invoke reflects the current
                // setting.
                view.text = if (PaxPrefs.isPronunciationAmerican()) "美" else "英"
            }
        }
    }
}
