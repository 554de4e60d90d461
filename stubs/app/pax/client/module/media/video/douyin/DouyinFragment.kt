// Stand-in for the short-video ("Douyin") page the video feed hosts (DouyinFragment, built on
// DKPlayer's controller components; neither it nor DKPlayer is in the sources or served): a page
// with the DKPlayer VideoView stand-in, which plays a video once one is set.
package app.pax.client.module.media.video.douyin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dueeeke.videoplayer.player.VideoView

class DouyinFragment : Fragment() {
    var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoView(inflater.context).also { videoView = it }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.release()
        videoView = null
    }
}
