/*
 * Function object that returns one application string resource, used as a lazy initializer.
 */
package com.mobile.shannon.pax.user

import com.mobile.shannon.pax.PaxApplication

object CountDownLabelProvider : () -> String {
    override fun invoke(): String = PaxApplication.getPaxApplication().getString(2131755963)
}
