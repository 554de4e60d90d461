/*
 * Gathers app-wide helpers: launching and checking other apps, clipboard access, system file and
 * image pickers, OkHttp downloads and requests bridged into coroutines, recursive file deletion
 * and size formatting, audio stream volumes and the float-ball overlay toggle. Several helpers
 * reach the process through PaxApplication.getPaxApplication() or PaxBaseActivity.currentActivity
 * instead of a passed context. Both image pickers write the shared pickerCallback field, so it
 * holds the callback of whichever picker was opened last. Each suspend helper builds a fresh
 * OkHttpClient, enqueues one call that resumes through the enqueued callback object, and cancels
 * the call if the coroutine is cancelled.
 */
package com.mobile.shannon.pax.appfunc

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.read.bookread.CallbackAdapter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.mobile.pitaya.appdomestic.DialogCallbacks
import com.mobile.pitaya.appdomestic.MainActivityDomestic
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.sys.SystemVolumeInfo
import com.mobile.shannon.pax.floatball.FloatBallManager
import com.mobile.shannon.pax.mywork.PictureImageEngine
import com.mobile.shannon.pax.util.dialog.DialogHelper
import dao.DownloadCallback
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import app.tasks2.ParsedUrl

object AppUtils {

    /**
     * The environment screens call this right after they store a changed setting.
     */
    fun restartApp(context: Context) {
        PaxApplication.getPaxApplication().restartApp(context)
    }

    /**
     * A null or blank name returns false without any lookup; getPackageInfo throws for an unknown
     * package, and that or any other Throwable maps to false.
     */
    fun isPackageInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrBlank()) return false
        return try {
            PaxApplication.getPaxApplication().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Uses the foreground activity from PaxBaseActivity, and does nothing when there is none; any
     * Throwable from resolving or starting the launch intent is swallowed, so callers get no sign
     * of failure.
     */
    fun launchApp(packageName: String?) {
        if (packageName.isNullOrBlank()) return
        try {
            val activity = PaxBaseActivity.currentActivity
            if (activity != null) {
                val packageManager = activity.packageManager
                val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
                activity.startActivity(launchIntent)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Only the first clip item's text is returned, converted to a plain String; a missing
     * clipboard service, no primary clip, an item without text or any Throwable all give "".
     */
    fun getClipboardText(context: Context): String {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return ""
        }
        return try {
            val primaryClip = clipboardManager.primaryClip ?: return ""
            val text = primaryClip.getItemAt(0)?.text ?: return ""
            text.toString()
        } catch (_: Throwable) {
            ""
        }
    }

    /** The system's document picker for the given types; the result comes back under requestCode. */
    fun selectDocument(activity: android.app.Activity, mimeTypes: Array<String>, requestCode: Int) {
        val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(android.content.Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent.putExtra(android.content.Intent.EXTRA_MIME_TYPES, mimeTypes), requestCode)
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        clipboard?.setPrimaryClip(clip)
        SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.clipboard_saved))
    }

    /**
     * Suspends until the DownloadCallback that holds the continuation resumes it; the Boolean it
     * resumes with is discarded, so the return value says nothing about success. The url must be
     * non-null, or url!! throws before any call is made. downloadProgress reaches OkHttp through
     * the ProgressInterceptor registered as a network interceptor.
     */
    suspend fun downloadAndAwait(
        context: PaxApplication?, url: String?, fileName: String?,
        downloadProgress: ((Long, Long, Boolean) -> Unit)?
    ) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            val builder = OkHttpClient.Builder().apply {
                networkInterceptors().add(ProgressInterceptor(downloadProgress, 1))
                connectTimeout(300, TimeUnit.SECONDS)
            }
            val okHttpClient = builder.build()
            val request = Request.Builder()
            with(request) {
                url(url!!)
            }
            val call = okHttpClient.newCall(request.build())
            call.enqueue(DownloadCallback(continuation, context, fileName, 1))
            // Cancelling the coroutine cancels the OkHttp call, so an abandoned download also
            // stops at the network layer.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    /**
     * Same client setup as downloadAndAwait, but the String? result is whatever the ParsedUrl
     * callback, given the continuation and body, resumes with. A null url throws at url!!.
     */
    suspend fun requestAndAwait(url: String?, body: String?, callback: ((Long, Long, Boolean) -> Unit)?): String? =
        suspendCancellableCoroutine { continuation ->
            val builder = OkHttpClient.Builder().apply {
                networkInterceptors().add(ProgressInterceptor(callback, 0))
                connectTimeout(300, TimeUnit.SECONDS)
            }
            val httpClient = builder.build()
            val request = Request.Builder()
            request.url(url!!)
            val call = httpClient.newCall(request.build())
            call.enqueue(ParsedUrl(6, continuation, body))
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * Runs the download on the IO dispatcher in GlobalScope, so it is not tied to any screen's
     * lifecycle, then reports on the main thread: true when downloadShowPLProgressAndWait returns
     * a non-null value, false when it returns null.
     */
    fun downloadFile(url: String?, savePath: String?, successTip: String?, callback: ((Boolean) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) { // 在IO线程中执行
            DownloadFileManager.downloadShowPLProgressAndWait(url, savePath, successTip)?.let { savePath ->
                withContext(Dispatchers.Main) { // 更新UI
                    callback?.invoke(true)
                }
            } ?: run {
                withContext(Dispatchers.Main) { // 更新UI
                    callback?.invoke(false)
                }
            }
        }
    }

    /**
     * Fire-and-forget on GlobalScope with the default dispatcher; success and error are passed
     * unchanged to DownloadFileManager.downloadAndSetBgImg, which decides when they run.
     */
    fun launchDownload(url: String?, fileName: String, success: ((String) -> Unit)?, error: (() -> Unit)?) {
        GlobalScope.launch {
            DownloadFileManager.downloadAndSetBgImg(url, fileName, success, error)
        }
    }

    /**
     * Depth-first: children are deleted before their directory, and the first child that fails
     * stops the walk with false, leaving the rest in place. A null file counts as deleted and
     * returns true, and a directory whose list() is null is deleted directly.
     */
    fun deleteRecursively(file: File?): Boolean {
        if (file?.isDirectory == true) {
            val files = file.list()
            if (files != null) {
                for (child in files) {
                    if (!deleteRecursively(File(file, child))) {
                        return false
                    }
                }
            }
        }
        return file?.delete() ?: true
    }

    /**
     * Adds up the lengths of all files below the directory, recursing into subdirectories. Any
     * exception, including the NullPointerException for a null argument or for a plain file whose
     * listFiles() is null, is printed and the size summed so far is returned, so a plain file
     * yields 0.
     */
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            file!!.listFiles().forEach { f ->
                size += if (f.isDirectory) {
                    getFolderSize(f)
                } else {
                    f.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun formatFileSize(size: Long): String = formatFileSize(size.toDouble())

    /**
     * Units step by 1024 and values are rounded half-up to two decimals; anything under 1024 bytes
     * prints as "0 KB". Examples: 1536 gives 1536/1024 = 1.5, so "1.50 KB"; 3 × 1048576 gives
     * "3.00 MB".
     */
    fun formatFileSize(fileS: Double): String {
        var filesize: String
        if (fileS < 1024) {
            filesize = "0 KB"
        } else if (fileS < 1024 * 1024) {
            val kbValue = fileS.toDouble() / 1024
            // Building the BigDecimal from the Double's string form rounds the printed decimal
            // instead of its full binary expansion.
            filesize = BigDecimal(kbValue.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB"
        } else if (fileS < 1024 * 1024 * 1024) {
            val mbValue = fileS.toDouble() / (1024 * 1024)
            filesize = BigDecimal(mbValue.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB"
        } else if (fileS < 1024L * 1024 * 1024 * 1024) {
            val gbValue = fileS.toDouble() / (1024 * 1024 * 1024)
            filesize = BigDecimal(gbValue.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB"
        } else {
            val tbValue = fileS.toDouble() / (1024L * 1024 * 1024 * 1024)
            filesize = BigDecimal(tbValue.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB"
        }
        return filesize
    }

    /**
     * Reads the maximum and current volume of five streams from the application's AudioManager;
     * the values are stream volume indices, not percentages.
     */
    fun getSystemVolumeInfo(): SystemVolumeInfo {
        val context = PaxApplication.getPaxApplication()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 获取通话声音和最大值
        val voiceCallMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        val voiceCallCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)

        // 获取系统声音和最大值
        val systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
        val systemCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)

        // 获取铃声声音和最大值
        val ringtoneMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
        val ringtoneCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)

        // 获取媒体声音和最大值
        val mediaMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val mediaCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // 获取闹铃声音和最大值
        val alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        val alarmCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)

        // 返回一个包含所有信息的对象
        return SystemVolumeInfo(
            voiceCallMaxVolume, voiceCallCurrentVolume,
            systemMaxVolume, systemCurrentVolume,
            ringtoneMaxVolume, ringtoneCurrentVolume,
            mediaMaxVolume, mediaCurrentVolume,
            alarmMaxVolume, alarmCurrentVolume
        )
    }

    /**
     * The activity is started from the application context, which has no activity task, so
     * FLAG_ACTIVITY_NEW_TASK is required. If no app can handle the URI, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    fun openUrl(url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        PaxApplication.getPaxApplication().startActivity(intent)
    }

    /**
     * FloatBallManager is marked pending before anything else. On API 23 and later without overlay
     * permission, a confirm dialog receives callback along with DialogCallbacks(16), and the ball
     * is not toggled. Otherwise the enabled state flips. The analytics event is logged in both
     * branches.
     */
    fun checkFloatBallPermission(activity: MainActivityDomestic, callback: (() -> Unit)?) {
        FloatBallManager.isPending = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            DialogHelper.showConfirmDialog(activity,
                PaxApplication.getPaxApplication().getString(R.string.permission_required),
                PaxApplication.getPaxApplication().getString(R.string.float_permission_required_hint),
                PaxApplication.getPaxApplication().getString(R.string.confirm), null,
                callback,
                DialogCallbacks(16)
            )
        } else {
            if (!FloatBallManager.isEnabled) {
                FloatBallManager.setEnabled(true)
            } else {
                FloatBallManager.setEnabled(false)
            }
        }
        AnalyticsReporter.logEvent(
            AnalysisCategory.WRITE, AnalysisEvent.FLOATING_WINDOW_WRITING
        )
    }

    /**
     * A null activity is ignored, and with null or empty mimeTypes the picker offers every
     * openable file.
     */
    fun openFilePicker(activity: Activity?, mimeTypes: Array<String>?, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"  // 选择任何类型的文件
            addCategory(Intent.CATEGORY_OPENABLE)  // 选择文件必须是可以“打开”的
            if (!mimeTypes.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)  // 如果有具体的 MIME 类型需要过滤，则加入
            }
        }

        activity.startActivityForResult(intent, requestCode)
    }

    @JvmField
    var pickerCallback: ((String) -> Unit)? = null

    /** The same gallery; each picked image's path goes to callback as a one-path list (the feedback screens' results). */
    @JvmName("pickImagesFromGalleryAsLists")
    fun pickImagesFromGallery(context: Context, isDisplayCamera: Boolean, callback: (List<String>) -> Any?, flags: Int) =
        pickImagesFromGallery(context, isDisplayCamera, { path: String -> callback(listOf(path)); Unit }, flags)

    /**
     * Opens the gallery for up to nine images. The result listener gets mode 0 and the callback
     * directly, while pickerCallback keeps a copy. Bit value 4 in flags hides the camera whatever
     * isDisplayCamera says: flags 5 means no camera, and flags 2 with isDisplayCamera true shows
     * it.
     */
    fun pickImagesFromGallery(
        context: Context, isDisplayCamera: Boolean, callback: ((String) -> Unit)?,
        flags: Int
    ) {
        pickerCallback = callback
        // 标志位 4 置位时不显示相机
        val requestCamera = if (flags and 4 != 0) false
        else isDisplayCamera
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(9)
            .isDisplayCamera(requestCamera)
            .setImageEngine(PictureImageEngine.instance)
            .forResult(ImagePickResultListener(0, callback))
    }

    /** One image picked for [callback], which takes it as a one-path list (ShareDialogClickListener2's mode 1). */
    fun pickSingleImage(context: Context, callback: CallbackAdapter) = pickSingleImage(context) { callback(listOf(it)) }

    /**
     * Opens the gallery for a single image with no camera and a crop engine configured; the result
     * listener is built with mode 1 and callback.
     */
    fun pickSingleImage(context: Context, callback: ((String) -> Unit)?) {
        pickerCallback = callback
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setMaxSelectNum(1)
            .setImageEngine(PictureImageEngine.instance)
            .setCropEngine(androidx.constraintlayout.core.state.a_2(18))
            .forResult(ImagePickResultListener(1, callback))
    }

}
