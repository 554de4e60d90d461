package video

import android.content.Context
import com.mobile.shannon.pax.entity.file.common.Video
import videoplay.openVideo

/** Opens a video in the player (MultiTypeClickListener's case 10). */
object VideoPlayLauncher {
    fun play(context: Context, video: Video) = context.openVideo(video)
}
