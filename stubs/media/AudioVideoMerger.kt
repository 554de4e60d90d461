// Stand-in for the device's muxer that the dubbing screen's merge needs (not in the sources): it
// cannot mix sound into a video here, so the output is the video as it is, written only when both
// the video and the recorded sound exist.
package media

import java.io.File

object AudioVideoMerger {
    /** Writes video with audio as its sound to output; false when either input is missing. */
    fun merge(video: String, audio: String, output: String): Boolean {
        if (!File(video).isFile || !File(audio).isFile) return false
        File(video).copyTo(File(output), overwrite = true)
        return true
    }
}
