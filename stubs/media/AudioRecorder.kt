// Stand-in for the device recorder behind the app's media.AudioRecorder (not in the sources; a
// microphone is a device part): it records silence, as long as it was asked to record (from start
// to stop), into the given file as 8 kHz mono 8-bit WAV.
package media

import android.os.SystemClock
import java.io.File

class AudioRecorder {
    private var path: String? = null
    private var startedAt = 0L

    /** True between start and stop. */
    val isRecording get() = path != null

    fun start(path: String) {
        this.path = path
        startedAt = SystemClock.uptimeMillis()
    }

    /** Ends the recording and writes it; returns the file, null when nothing was being recorded. */
    fun stop(): File? {
        val file = File(path ?: return null)
        path = null
        val samples = (SystemClock.uptimeMillis() - startedAt).toInt() * 8
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples)
        file.parentFile?.mkdirs()
        file.writeBytes(header.array() + ByteArray(samples) { 128.toByte() })
        return file
    }
}
