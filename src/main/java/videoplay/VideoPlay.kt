package videoplay

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.entity.file.common.Video
import com.mobile.shannon.pax.media.videoplay.VideoPlayWithSubtitleActivity

/** Opens the video screen on the video (extra video_data). */
fun Context.openVideo(video: Video) {
    startActivity(Intent(this, VideoPlayWithSubtitleActivity::class.java).putExtra("video_data", video))
}
