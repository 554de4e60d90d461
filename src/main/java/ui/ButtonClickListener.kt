package ui

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dubbing.DubbingActivity
import kotlinx.android.synthetic.main.activity_dubbing.*
import media.AudioVideoMerger

/**
 * The dubbing screen's buttons by state: 0 (test) merges the recorded sound into the video and
 * plays the dubbed video; 1 (follow) plays the video to read along with.
 */
class ButtonClickListener(val activity: DubbingActivity, val state: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (state) {
            0 -> {
                if (!AudioVideoMerger.merge(activity.videoPath, activity.audioPath, activity.dubbedVideoPath)) {
                    SharedPrefsUtils.showToast(activity.getString(R.string.dubbing_record_first))
                    return
                }
                activity.mVideoView.setUrl(activity.dubbedVideoPath)
                activity.mVideoView.start()
            }
            else -> {
                activity.mVideoView.setUrl(activity.videoPath)
                activity.mVideoView.start()
            }
        }
    }
}
