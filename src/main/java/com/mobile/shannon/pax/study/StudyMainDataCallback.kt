/*
 * Receives untyped results and casts them by dispatcher: 0 shows a sign-in total, 1 passes a list
 * to updateList, and any other value shows the total and hides or shows the sign-in button by
 * checked.
 */
package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.entity.user.SignInResponse
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/** Handles sign-in results and list results for the study main page. */
class StudyMainDataCallback(private val fragment: StudyMainFragment, private val dispatcher: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (dispatcher) {
            0 -> {
                // A p1 of another type throws ClassCastException here, outside any try.
                val r = p1 as SignInResponse
                fragment.binding!!.signTotalText.text = r.total.toString()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Nothing>
                // Failures from updateList, and in the last case from the binding, are caught and
                // dropped; case 0 has no such guard.
                try {
                    fragment.updateList(list)
                } catch (e: Throwable) {
                    // Errors are ignored
                }
            }
            else -> {
                val kr = p1 as SignInResponse
                try {
                    fragment.binding!!.signTotalText.text = kr.total.toString()
                    if (kr.checked) {
                        fragment.binding!!.signInButton.setGoneIf(true)
                    } else {
                        fragment.binding!!.signInButton.setVisibleIf(true)
                    }
                } catch (e: Throwable) {
                    // Errors are ignored
                }
            }
        }
    }
}
