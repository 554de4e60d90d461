/*
 * Backs a dubbing page: construction fixes three file paths, initView wires the test, follow-play
 * and record controls to listener objects that each receive this activity, and onDestroy releases
 * the video view. The paths and button handlers are set before any listener can run.
 */
package com.mobile.shannon.pax.dubbing

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import media.AudioRecorder
import media.UriResultHolder
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_dubbing.*
import ui.ButtonClickListener
import ui.RecordTouchListener
import ui.UriPickerLauncher
import storage.StorageConfig
import java.io.File

class DubbingActivity : PaxBaseActivity() {

    companion object {

        /**
         * Passed to the test button's listener, while the follow-play button passes the literal 1,
         * so the shared listener type tells the buttons apart by this integer.
         */
        const val INITIAL_STATE = 0
    }

    override val pageTitle: String
        get() = "\u914d\u97f3\u9875"

    val videoPath: String

    val audioPath: String

    val dubbedVideoPath: String

    init {
        // API 23 and above use the app's own external movies folder; older versions use the shared
        // storage root. When the external folder is unavailable, the app's internal files folder is used.
        val moviesDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val file =
                    PaxApplication.getPaxApplication()
                    .getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            file?.absolutePath ?: PaxApplication.getPaxApplication().filesDir.absolutePath
        }
        else {
            Environment.getExternalStorageDirectory().path
        }
        // Both source paths sit directly under the shared external storage root on every API
        // level, unlike the dubbed output.
        videoPath = Environment.getExternalStorageDirectory().path + "/0.mp4"
        Environment.getExternalStorageDirectory().path
        Environment.getExternalStorageDirectory().path
        audioPath = Environment.getExternalStorageDirectory().path + "/2.aac"
        // The output path follows moviesDir, so on API 23 and above it lands in the app's movies
        // folder or its internal files folder.
        dubbedVideoPath = "$moviesDir/7.mp4"
    }

    override fun initView() {
        Log.e("pitaya", dubbedVideoPath.toString())
        // 测试
        mTestBtn.setOnClickListener(ButtonClickListener(this, INITIAL_STATE))
        // 跟读
        mFollowPlayBtn.setOnClickListener(ButtonClickListener(this, 1))


        val holder = UriResultHolder<Uri>()
        UriPickerLauncher(holder, this)
        // 生成路径备用
        val dir: File = StorageConfig.baseDir
        // mkdirs also creates missing parent folders and is only tried when the folder is absent.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        FileUtils.listFilesInDirWithFilter(dir, java.io.FileFilter { it.isFile })
        System.currentTimeMillis().toString()
        // One recorder is made per initView call and handed, with this activity, to the touch
        // listener.
        val recorder = AudioRecorder()
        // 录音
        mRecordBtn.setOnTouchListener(RecordTouchListener(this, recorder))
    }

    override fun onDestroy() {
        mVideoView.release()

        super.onDestroy()
    }

    /**
     * Inflating with a null parent means the root view's layout parameters are not resolved
     * against a container.
     */
    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_dubbing, null) }

    override fun initData() {

    }
}
