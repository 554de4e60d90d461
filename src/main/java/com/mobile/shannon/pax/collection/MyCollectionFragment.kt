package com.mobile.shannon.pax.collection

import androidx.fragment.app.Fragment

/**
 * The collection screen. For now it holds only what the file import shares with it.
 */
class MyCollectionFragment : Fragment() {
    /**
     * Whether the fragment used a back press itself (MyCollectionActivity closes otherwise). It
     * holds no state of its own that back would leave, so it never does yet.
     */
    fun handleBackPressed(): Boolean = false

    companion object {
        /** Steps of the running import's progress bar (one step per 1000 bytes of the file). */
        @JvmField
        var importProgress = 0
    }
}
