// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer.player.VideoView; DKPlayer is not served):
// a FrameLayout over Android's own VideoView with the calls the app makes (setUrl, start, pause,
// release). No controller components, no player choice.
package com.dueeeke.videoplayer.player

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

open class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val player = android.widget.VideoView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** The url last set, null before. */
    var url: String? = null
        private set

    fun setUrl(url: String) {
        this.url = url
        player.setVideoURI(Uri.parse(url))
    }

    fun start() = player.start()

    fun pause() = player.pause()

    fun isPlaying() = player.isPlaying

    fun release() = player.stopPlayback()
}
