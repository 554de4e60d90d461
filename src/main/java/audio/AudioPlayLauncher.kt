package audio

import android.content.Context
import app.helper.AppHelper
import com.mobile.shannon.pax.entity.file.common.Audio

/** Opens an audio in the player (MultiTypeClickListener's case 9). */
object AudioPlayLauncher {
    fun play(context: Context, audio: Audio) = AppHelper.startAudioPlay(context, audio)
}
