/*
 * Request body that uploads a file and reports progress to an optional listener. writeTo streams
 * the file into the sink in 2048-byte chunks and posts progress percentages, then onFinish, to the
 * main thread through GlobalScope coroutines. On failure it also posts onError and rethrows the
 * exception. The first writeTo call on an instance writes nothing, and only later calls send the
 * file.
 */
package com.mobile.shannon.base.entity

import android.util.Log
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val mFile: File,
    private val content_type: MediaType, private val mListener: UploadCallbacks?
) : RequestBody() {
    private var mIsFirst = true

    override fun contentLength() = mFile.length()

    override fun contentType() = content_type

    override fun writeTo(sink: BufferedSink) {
        if (this.mIsFirst) {
            this.mIsFirst = false
        } else {
            val mLen = mFile.length()
            val mBuffer = ByteArray(DEFAULT_BUFFER_SIZE.toInt())
            val mIn = FileInputStream(mFile)
            var mProgress: Long = 0
            try {
                Log.e("pitaya", "onProgress start: fileLength=$mLen")
                while (true) {
                    val mRead = mIn.read(mBuffer)
                    // An empty file returns -1 at once, so no progress is posted and the division
                    // by a zero length never runs.
                    if (-1 == mRead) {
                        break
                    } else {
                        // The percentage divides the running byte count by the file length and
                        // multiplies by 100.
                        GlobalScope.launch(Dispatchers.Main) {
                            mListener?.onProgressUpdate((100.0f * mProgress.toFloat()) / mLen.toFloat())
                        }
                        mProgress += mRead.toLong()
                        sink.write(mBuffer, 0, mRead)
                    }
                }
            } catch (e: Throwable) {
                // The listener gets onError, then the exception is rethrown.
                GlobalScope.launch(Dispatchers.Main) {
                    mListener?.onError()
                }
                throw e
            } finally {
                Log.e("pitaya", "onProgress end")
                GlobalScope.launch(Dispatchers.Main) {
                    mListener?.onFinish()
                }
                mIn.close()
            }
        }
    }

    interface UploadCallbacks {
        fun onFinish()
        fun onError()
        fun onProgressUpdate(percentage: Float)
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
