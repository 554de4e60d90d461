/*
 * Serves a VideoSentencePlayFragment's values through a no-argument function: kinds 0 to 3 read a
 * string argument, kind 4 reads an int, and any other kind marks the fragment prepared and shows
 * its content.
 */
package app.dispatch

import com.mobile.shannon.pax.dictionary.translation.videosentence.VideoSentencePlayFragment
import ui.extensions.setVisibleIf

class VideoSentencePlayProvider(val fragment: VideoSentencePlayFragment, val kind: Int) :
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Missing keys and null arguments give the same default, so kinds 0 to 3 never return null
        // and kind 4 returns -1.
        return when (kind) {
            0 -> {
                val the = fragment
                the.arguments?.getString("word", "") ?: ""
            }
            1 -> {
                val the = fragment
                the.arguments?.getString("sentence", "") ?: ""
            }
            2 -> {
                val the = fragment
                the.arguments?.getString("play_url", "") ?: ""
            }
            3 -> {
                val the = fragment
                the.arguments?.getString("source", "") ?: ""
            }
            4 -> {
                val the = fragment
                the.arguments?.getInt("position", -1) ?: -1
            }
            else -> {
                val binding = fragment.binding
                val the = fragment
                // The flag is set before binding!!, so a null binding throws only after isPrepared
                // is already true.
                the.isPrepared = true
                binding!!.contentLayout.setVisibleIf(true)
                Unit
            }
        }
    }
}
