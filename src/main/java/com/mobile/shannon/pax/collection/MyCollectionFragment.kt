package com.mobile.shannon.pax.collection

import androidx.fragment.app.Fragment

/**
 * The collection screen. For now it holds only what the file import shares with it.
 */
class MyCollectionFragment : Fragment() {
    companion object {
        /** Steps of the running import's progress bar (one step per 1000 bytes of the file). */
        @JvmField
        var importProgress = 0
    }
}
