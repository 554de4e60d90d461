package com.mobile.shannon.pax.collection

import androidx.fragment.app.Fragment
import com.mobile.shannon.pax.read.readmark.ActivityLauncher

/** Kind 1: a locked document of the recent list, once unlocked, opens in the writing page (target the fragment, argument the doc id). */
class ActionCallback(val target: Any?, val argument: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ActivityLauncher.startWritingDoc((target as Fragment).requireContext(), argument as Long, null, null, 28)
        }
    }
}
