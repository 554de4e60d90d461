/*
 * A grab-bag helper. Its companion object converts lists and exam info to and from JSON with Gson,
 * starts the question, audio, book, news, PDF and discover screens with intent extras, and imports
 * local txt or pdf files into a collection through coroutine tasks with a progress dialog. It also
 * queries device identifiers over a handler thread. Instances, chosen by the integer type, act as
 * a seek-bar listener that stores font size, read-aloud speed or brightness, as a Glide SVG
 * transcoder, as an always-started Lifecycle and as an image engine backed by Glide. getInstance
 * must run before queryIdentifier, because it creates the handler that queryIdentifier posts to.
 * Many functions take a mask whose bits swap parameters for defaults.
 */
package app.helper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dao.ListTypeA
import app.dao.ListTypeB
import app.dao.ListTypeC
import app.dao.ListTypeD
import app.dao.ListTypeE
import app.dao.ListTypeF
import app.dao.ListTypeH
import app.dao.ListTypeW
import app.dao.ListTypeX
import app.dao.ListTypeY
import app.dao.ListTypeZ
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerRetriever
import com.caverock.androidsvg.SVG
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.AlbumImportAction
import com.mobile.shannon.pax.collection.CollectionImportTask
import com.mobile.shannon.pax.collection.ImportMenuAction
import com.mobile.shannon.pax.collection.ImportProgressTask
import com.mobile.shannon.pax.collection.MyCollectionFragment
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.discover.DiscoverCustomContentActivity
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.qa.AskQuestionActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.BrightnessChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.media.audioplay.AudioPlayWithSubtitleActivity
import com.mobile.shannon.pax.pdf.LocalPDFActivity
import com.mobile.shannon.pax.pdf.PdfDownloadCallback
import com.mobile.shannon.pax.pdf.PdfDownloadTask
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.bookread.BookImportListener
import com.mobile.shannon.pax.read.bookread.BookInfoLoadTask
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.read.bookread.OpenBookIntentAction
import com.mobile.shannon.pax.read.newsread.NewsReadActivity
import com.mobile.shannon.pax.read.readmark.TimeoutCallback
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckImportListener
import com.mobile.shannon.pax.util.FileUtils2
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import data.AppContextHolder
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.NetworkType
import prefs.PrefsHolder
import task.ContextCallable
import task.TaskRunner

/**
 * Helper combining navigation, JSON conversion, image loading and identifier
 * query utilities. The [type] value selects the behaviour of the interface
 * callbacks.
 */
class AppHelper(val type: Int) : ResourceTranscoder<SVG, Any>, Lifecycle, ImageEngine, OnSeekChangeListener {

  /**
   * Both arguments are ignored and the instance gets type 17, which matches no branch of
   * onStopTrackingTouch, the brightness branch of onSeeking and the PictureDrawable branch of
   * transcode.
   */
  constructor(retriever: RequestManagerRetriever, manager: FragmentManager) : this(17)

  // region Companion object
  companion object {
    // The instance handed out by getInstance, created with type 0.
    @Volatile var instance: AppHelper? = null

    // getInstance uses a null value here as its sign that the work thread, the handler and the
    // support check have not been set up yet.
    @Volatile var database: AppContextHolder? = null
    // Raw result slot for identifier queries; after a type 0 or type 1 query that has an answer,
    // the value is moved into vaidValue and this slot is cleared.
    var aaidValue: String? = null
    var vaidValue: String? = null
    var appContext: Context? = null
    // Written only by checkIdentifierSupport; true only when the system property reads exactly
    // "1".
    var identifierSupported = false
    var workThread: HandlerThread? = null
    var workHandler: SqlWorkHandler? = null
    var configHolder: IdentifierConfig? = null

    var helperInstance: AppHelper? = null

    // Monitor that queryIdentifier holds for a whole query, so two queries cannot interleave on
    // the shared aaidValue and vaidValue fields.
    val queryLock = Any()

    // Runs two lazy steps, each under the class lock. The first creates the type-0 instance. The
    // second, keyed on database, starts the work thread, builds its handler and the
    // AppContextHolder, and checks identifier support. Only the application context is stored, so
    // no activity is kept alive by these static fields.
    fun getInstance(context: Context): AppHelper {
      if (instance == null) {
        synchronized(AppHelper::class.java) {
          appContext = context.applicationContext
          instance = AppHelper(0)
        }
      }
      if (database == null) {
        synchronized(AppHelper::class.java) {
          appContext = context.applicationContext
          // The thread is started before its looper is read, so the handler built on the next line
          // has a looper to bind to.
          workThread = HandlerThread("SqlWorkThread").also { it.start() }
          workHandler = SqlWorkHandler(workThread!!.looper)
          database = AppContextHolder(6).also { it.context = appContext }
          checkIdentifierSupport()
        }
      }
      return instance!!
    }

    // Posts a message with what 11 and the requested type to the work handler, then blocks on
    // queryLock for up to 2000 ms. A wake-up inside that window counts as an answer and is applied
    // per type; otherwise only a timeout is logged.
    fun queryIdentifier(type: Int) {
      synchronized(queryLock) {
        workHandler!!.run {
          val message = obtainMessage()
          message.what = 11
          val bundle = Bundle()
          bundle.putInt("type", type)
          // Only types 1 and 2 carry an "appid" entry in the bundle.
          if (type == 1 || type == 2) {
            bundle.putString("appid", null)
          }
          message.data = bundle
          sendMessage(message)
        }
        // uptimeMillis is not affected by wall-clock changes, so the elapsed-time test below
        // cannot be skewed by the user changing the time.
        val start = SystemClock.uptimeMillis()
        // wait releases queryLock while blocked, which lets the answering side take the lock and
        // notify; the cast is needed because Kotlin's Any exposes no wait method.
        try {
          (queryLock as Object).wait(2000L)
        } catch (e: InterruptedException) {
          e.printStackTrace()
        }
        // Example: the query starts at 10,000 and is woken at 10,450, so 450 < 2000 and the result
        // is applied; a wait that runs the full 2000 ms falls to the timeout log.
        if (SystemClock.uptimeMillis() - start < 2000L) {
          // Type 0 moves the value into vaidValue even when it is null, type 1 moves it only when
          // it is present, type 2 leaves it in place, type 4 discards it, and any other type
          // changes nothing.
          when (type) {
            0 -> {
              vaidValue = aaidValue
              aaidValue = null
            }
            1 -> {
              if (aaidValue != null) {
                vaidValue = aaidValue
                aaidValue = null
              } else {
                Log.e("VMS_IDLG_SDK_Client", "get vaid failed")
              }
            }
            2 -> {
              if (aaidValue == null) {
                Log.e("VMS_IDLG_SDK_Client", "get aaid failed")
              } else {
                // The AAID stays in aaidValue, where the caller reads it.
              }
            }
            4 -> aaidValue = null
            else -> {}
          }
        } else {
          Log.d("VMS_IDLG_SDK_Client", "query timeout")
        }
      }
    }

    // Reads a hidden platform property through reflection on SystemProperties.get(key, default).
    // The default "unknown", any other value and any failure all leave support false.
    fun checkIdentifierSupport() {
      val supported: String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java, String::class.java)
            .invoke(clazz, "persist.sys.identifierid.supported", "unknown") as String
      } catch (e: Exception) {
        e.printStackTrace()
        "0"
      } catch (t: Throwable) {
        "0"
      }
      identifierSupported = "1" == supported
    }

    // Null and empty lists both give an empty string rather than "[]"; the parse functions below
    // turn a blank string back into an empty list.
    @JvmStatic
    fun toJsonList(list: List<*>?): String =
      if (list.isNullOrEmpty()) "" else Gson().toJson(list)

    @JvmStatic
    fun toJsonExamInfo(info: ExamInfo?): String =
      if (info == null) "" else Gson().toJson(info)

    // A blank or null input yields null; malformed JSON is not caught here, so Gson's parse
    // exception reaches the caller.
    fun parseExamInfo(json: String?): ExamInfo? =
      if (json.isNullOrBlank()) null else Gson().fromJson(json, ExamInfo::class.java)

    // Each parseList function differs only in the type token it passes to Gson, which supplies the
    // generic element type. Blank input gives an empty list instead of a Gson call.
    fun parseListA(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeA().type)

    fun parseListB(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeB().type)

    fun parseListC(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeC().type)

    fun parseListD(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeD().type)

    fun parseListE(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeE().type)

    fun parseListF(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeF().type)

    fun parseListH(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeH().type)

    fun parseListW(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeW().type)

    fun parseListX(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeX().type)

    fun parseListY(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeY().type)

    fun parseListZ(json: String?): List<*> =
      if (json.isNullOrBlank()) listOf<Any>() else Gson().fromJson(json, ListTypeZ().type)

    // Fetches NetworkInfo through TaskRunner with 10-second limits. Type 0
    // (ConnectivityManager.TYPE_MOBILE) is resolved by subtype and type 1 (TYPE_WIFI) gives WIFI.
    // A null result, any other type, an unmatched subtype or any exception gives NONE.
    fun getNetworkType(context: Context?): NetworkType {
      val result = NetworkType.NONE
      try {
        val applicationContext = context?.applicationContext
        val unit = TimeUnit.SECONDS
        val networkInfo = TaskRunner.runWithTimeout(2, 10L, unit, TimeoutCallback(10),
            ContextCallable(applicationContext, 1), false, 10L, unit, null, false) as NetworkInfo?
        if (networkInfo != null && networkInfo.type == 0) {
          val subtype = networkInfo.subtype
          // The first enum entry whose subtype equals the device subtype wins; if none matches,
          // the loop ends and NONE is returned.
          for (networkType in NetworkType.values()) {
            if (networkType.subtype == subtype) {
              return networkType
            }
          }
        } else if (networkInfo != null && networkInfo.type == 1) {
          return NetworkType.WIFI
        }
      } catch (e: Exception) {
      }
      return result
    }

    // Opens the question screen with every context extra left null.
    fun startAskQuestionDefault(context: Context) {
      startAskQuestion(context, null, null, null, null, null, null, null)
    }

    fun startAskQuestion(
      context: Context,
      readId: String?,
      readType: String?,
      originContent: String?,
      title: String?,
      start: Int?,
      end: Int?,
      position: Int?
    ) {
      // Every extra is written even when it is null, so the receiving screen sees each key as
      // present.
      val intent = Intent(context, AskQuestionActivity::class.java).apply {
        putExtra("read_id", readId)
        putExtra("read_type", readType)
        putExtra("origin_content", originContent)
        putExtra("title", title)
        putExtra("start", start)
        putExtra("end", end)
        putExtra("position", position)
      }
      context.startActivity(intent)
    }

    fun startAudioPlay(context: Context, audio: Audio?) {
      val intent = Intent(context, AudioPlayWithSubtitleActivity::class.java).apply {
        putExtra("audio_data", audio)
        // The audio type extra is always written as a null String.
        putExtra("audio_type", null as String?)
      }
      context.startActivity(intent)
    }

    // Collection/Discover
    fun showImportDialog(context: Context, parentFolderId: Long) {
      // The reference is empty when it is handed to ImportMenuAction and is filled only once
      // showBottomListDialog returns, which lets the action reach the dialog it was shown in.
      val dialog = Ref.ObjectRef<Any?>()
      val titles = ArrayList<String>()
      titles.add(context.getString(R.string.import_pdf_file))
      titles.add(context.getString(R.string.import_txt_file))
      titles.add(context.getString(R.string.import_from_album))
      titles.add(context.getString(R.string.import_from_url))
      titles.add(context.getString(R.string.create_new_folder))
      // Icons are matched to titles by index, so both lists must keep the same order: pdf, txt,
      // album, URL, new folder.
      val icons = ArrayList<Int>()
      icons.add(R.drawable.ic_pdf)
      icons.add(R.drawable.ic_txt)
      icons.add(R.drawable.ic_pic)
      icons.add(R.drawable.ic_link)
      icons.add(R.drawable.ic_folder_create)
      dialog.element = DiscoverTagController.showBottomListDialog(context,
          titles, icons,
          ImportMenuAction(context, parentFolderId, dialog))
    }

    // Bit 4 of the mask, set by default, replaces parentFolderId with the collection root.
    // Example: mask 4 with folder 57 imports into COLLECTION.id, while mask 0 imports into folder
    // 57.
    fun importFileToCollectionDefault(activity: FragmentActivity, fileUri: Uri?, parentFolderId: Long = 0L, mask: Int = 4) {
      importFileToCollection(activity, fileUri,
          if ((mask and 4) != 0) PaxFolderType.COLLECTION.id else parentFolderId, null, null)
    }

    fun importFileToCollection(
      activity: FragmentActivity,
      fileUri: Uri?,
      parentFolderId: Long,
      paperCheckListener: PaperCheckImportListener?,
      bookListener: BookImportListener?
    ) {
      // A null URI does nothing, not even a toast.
      if (fileUri != null) {
        // The content-resolving lookup is tried first and the URI-only lookup is the fallback when
        // it throws; a null result from either makes the !! throw.
        val filePath = (try {
          FileUtils2.getPath(activity, fileUri)
        } catch (t: Throwable) {
          FileUtils2.getPathFromUri(fileUri)
        })!!
        if (filePath.isBlank()) {
          SharedPrefsUtils.showToast(activity.getString(R.string.failed_to_get_file_path))
          return
        }
        if (!filePath.isBlank()) {
          // The extension runs from the last dot to the end, dot included, and is lowercased.
          // "/sdcard/A.PDF" gives ".pdf", and "/sdcard/notes" gives "".
          val dotIndex = filePath.lastIndexOf(".")
          var sizeText = ""
          val extension = if (dotIndex >= 0) {
            try {
              filePath.substring(dotIndex, filePath.length).lowercase(Locale.ROOT)
            } catch (t: Throwable) {
              ""
            }
          } else {
            ""
          }
          // Only .txt and .pdf are imported; any other extension falls through to the invalid-file
          // toast below.
          if (extension == ".txt" || extension == ".pdf") {
            val file = File(filePath)
            // The size is counted in thousands of bytes and truncated: 2,500 bytes gives 2, and
            // 999 bytes gives 0. It serves as the dialog maximum and as the length for both tasks.
            val fileSize = (file.length() / 1000).toInt()
            // The title combines the file name with a readable size; a directory is measured by
            // its total length. If anything throws, the full path is used instead.
            val dialogTitle = try {
              val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
              val target = FileUtils.getFileByPath(filePath)
              if (target != null) {
                if (target.isDirectory) {
                  val dirLength = FileUtils.getLength(target)
                  if (dirLength != -1L) {
                    sizeText = ConvertUtils.byte2FitMemorySize(dirLength)
                  }
                } else {
                  val fileLength = if (target.exists() && target.isFile) target.length() else -1L
                  if (fileLength != -1L) {
                    sizeText = ConvertUtils.byte2FitMemorySize(fileLength)
                  }
                }
              }
              "\u300a" + fileName + "\u300b(" + sizeText + ")"
            } catch (t: Throwable) {
              filePath
            }
            val dialog = DialogHelper.showLoadingProgress(activity, fileSize, dialogTitle)
            // The shared progress counter is reset before either task starts, so a previous
            // import's value cannot leak into this dialog.
            MyCollectionFragment.importProgress = 0
            // The progress task runs only when fileSize is at least 2. A 1,500-byte file gives 1,
            // so only the import task is launched.
            if (fileSize - 1 > 0) {
              (activity as? CoroutineScope)?.launch(block = ImportProgressTask(fileSize, activity, dialog, null))
            }
            (activity as? CoroutineScope)?.launch(block = CollectionImportTask(
                file, filePath, parentFolderId,
                fileSize, dialog, activity, paperCheckListener, bookListener, null))
            // Returning here skips the invalid-file toast meant for unsupported extensions.
            return
          }
        }
        Toast.makeText(PaxApplication.sApplication,
            PaxApplication.sApplication.getString(R.string.choose_file_invalid_hint),
            Toast.LENGTH_LONG).show()
      }
    }

    // Mask bits 2, 8, 0x10 and 0x20 replace pid, from, fromCenter and read_pos with -1, "book",
    // false and -1. The book then opens at once, is loaded first, or is refused with a toast.
    @OptIn(DelicateCoroutinesApi::class)
    fun startBookRead(
      context: Context,
      pid: Int,
      bookId: String?,
      from: String,
      fromCenter: Boolean?,
      read_pos: Int,
      mask: Int
    ) {
      val position = if ((mask and 2) != 0) -1 else pid
      val source = if ((mask and 8) != 0) "book" else from
      val center = if ((mask and 0x10) != 0) false else fromCenter
      val readPosition = if ((mask and 0x20) != 0) -1 else read_pos
      val action = OpenBookIntentAction(context, position, bookId, source, center, readPosition)
      // Neither a loaded current book nor a requested id is available, so there is nothing to
      // open.
      if (BookReadUserInfoListener.currentBook.id().isBlank()
          && (bookId == null || bookId.isBlank())) {
        SharedPrefsUtils.showToast("\u672a\u80fd\u83b7\u53d6\u5230\u4e66\u7c4d\u4fe1\u606f\uff0c\u8bf7\u91cd\u8bd5")
        return
      }
      // A current book exists, and either no id was asked for or the same id was asked for, so it
      // opens without a reload. Example: current "b1" with bookId null or "b1" opens directly,
      // while "b2" goes to the load below.
      if (!BookReadUserInfoListener.currentBook.id().isBlank()
          && (bookId == null || bookId.isBlank()
          || BookReadUserInfoListener.currentBook.id() == bookId)) {
        action.invoke()
        return
      }
      DialogHelper.showLoading(context)
      // The load runs in GlobalScope, so it is not cancelled when the calling screen goes away;
      // BookInfoLoadTask receives the prepared action.
      GlobalScope.launch(block = BookInfoLoadTask(bookId, action, null))
    }

    fun startNewsRead(context: Context, type: PaxFileType, id: String?, title: String?, thumbnail: String?) {
      // A null or blank id starts nothing; a null thumbnail is sent as "", and the summary is
      // always empty.
      if (!id.isNullOrBlank()) {
        Intent(context, NewsReadActivity::class.java).let {
          it.putExtra("READ_TYPE", type.requestType)
          it.putExtra("READ_ID", id)
          it.putExtra("READ_TITLE", if (title != null) com.bumptech.glide.e.k(title) else "")
          it.putExtra("READ_THUMBNAIL", thumbnail ?: "")
          it.putExtra("READ_SUMMARY", "")
          context.startActivity(it)
        }
      }
    }

    // This mask overload forwards to startNewsReadDefault, which calls the five-argument overload,
    // so the two do not recurse.
    fun startNewsRead(context: Context, type: PaxFileType, id: String?, title: String?, thumbnail: String?, mask: Int) =
      startNewsReadDefault(context, type, id, title, thumbnail, mask)

    // Bit 8 blanks the title and bit 0x10 drops the thumbnail, which the five-argument overload
    // then sends as "".
    fun startNewsReadDefault(context: Context, type: PaxFileType, id: String?, title: String?, thumbnail: String?, mask: Int) {
      startNewsRead(context, type, id,
          if ((mask and 8) != 0) "" else title,
          if ((mask and 0x10) != 0) null else thumbnail)
    }

    // Bit 8 clear means fromExternal is true, which is later sent as "is_favorite"; bit 0x10 drops
    // the jump page. A cached file with the same name opens directly, otherwise the URL is
    // downloaded to that cache path with a 0–100 progress dialog. A null or blank URL does
    // nothing.
    fun openPdfFromUrl(mask: Int, context: Context?, page: Int?, url: String?, fileName: String?) {
      val fromExternal = (mask and 8) == 0
      val jumpPage = if ((mask and 0x10) != 0) null else page
      if (url != null && !url.isBlank()) {
        val file = getPdfCacheFile(fileName)
        // The cache is keyed by file name alone, so a second URL with the same name opens the
        // first download.
        if (file.exists()) {
          openLocalPdf(context, file.absolutePath, fileName, fromExternal, jumpPage)
          return
        }
        val callback = PdfDownloadCallback(context, fileName, fromExternal, jumpPage)
        // Without a context, nothing is downloaded and no callback runs.
        if (context != null && !url.isBlank()) {
          val path = getPdfCacheFile(fileName)
          val downloadDialog = DialogHelper.showLoadingProgress(context, 100, "\u300a$fileName\u300b")
          com.bumptech.glide.d_2.i(context).launch(block = PdfDownloadTask(
              url, path, callback, context, downloadDialog, null))
        }
      }
    }

    // A blank path or a null context starts nothing.
    fun openLocalPdf(context: Context?, filePath: String?, fileName: String?, fromExternal: Boolean, page: Int?) {
      if (!filePath.isNullOrBlank()) {
        if (context != null) {
          val intent = Intent(context, LocalPDFActivity::class.java).apply {
            putExtra("file_path", filePath)
            putExtra("file_name", fileName)
            putExtra("initPage", page)
            putExtra("is_favorite", fromExternal)
          }
          context.startActivity(intent)
        }
      }
    }

    // Files live directly in the app cache directory. A null or blank name becomes "<current
    // millis>.pdf", and ".pdf" is appended when missing: "report" gives "report.pdf". The check is
    // case-sensitive, so "report.PDF" becomes "report.PDF.pdf".
    fun getPdfCacheFile(fileName: String?): File {
      val cache = PaxApplication.sApplication.cacheDir?.path
      var newFileName = if (fileName.isNullOrBlank()) "${System.currentTimeMillis()}.pdf" else fileName
      if (!newFileName.endsWith(".pdf")) newFileName += ".pdf"
      return File(cache, newFileName)
    }

    // Mask bits 4, 8 and 0x10 replace tag, setId and title with "", -1 and null.
    fun startDiscoverCustomContent(context: Context, contentType: String?, tag: String, setId: Int, title: String?, mask: Int) {
      val tagValue = if ((mask and 4) != 0) "" else tag
      val setIdValue = if ((mask and 8) != 0) -1 else setId
      val titleValue = if ((mask and 0x10) != 0) null else title
      Intent(context, DiscoverCustomContentActivity::class.java).let {
        it.putExtra("type", contentType)
        it.putExtra("tag", tagValue)
        it.putExtra("set_id", setIdValue)
        it.putExtra("title", titleValue)
        context.startActivity(it)
        // After the new screen starts, a calling custom-content screen in "by_tag" mode is
        // finished, so the new screen replaces it instead of stacking on top of it.
        if (context is DiscoverCustomContentActivity && context.getContentType() == "by_tag") {
          context.finish()
        }
      }
    }

    // The click is always logged, but the permission request and the album callback happen only
    // when the context is a PaxBaseActivity. The interceptor carries the description string shown
    // with the request.
    fun openAlbumImport(context: Context, parentFolderId: Long) {
      AnalyticsReporter.logEvent(AnalysisCategory.COLLECTION, AnalysisEvent.MY_COLLECTION_ALBUM_IMPORT_CLICK)
      val callback = AlbumImportAction(context, parentFolderId, 0)
      val activity = context as? PaxBaseActivity
      if (activity != null) {
        val permissions = XXPermissions.with(activity)
            .permission("android.permission.READ_MEDIA_IMAGES")
        val msg = activity.getString(R.string.picture_collection_request_desc)
        val interceptor = permission.PermissionInterceptor()
        interceptor.description = msg
        permissions.interceptor(interceptor)
            .request(OnPermissionCallback { _, allGranted ->
              // Only a full grant opens the album; anything less is told as a denial.
              if (allGranted) callback() else SharedPrefsUtils.showToast(activity.getString(R.string.deny_permission_hint))
            })
      }
    }
  }
  // endregion

  // region Overrides: OnSeekChangeListener
  override fun onStopTrackingTouch(bar: IndicatorSeekBar) {
    // Only type 25 reacts. The font size is applied and saved when the thumb is released, not
    // while dragging.
    when (type) {
      25 -> {
        Log.e("pitaya", "onStopTrackingTouch")
        // Progress maps to font sizes; 4 and any unlisted value give 20. Example: progress 3 gives
        // 18.
        val value = when (bar.progress) { 0 -> 12; 1 -> 14; 2 -> 16; 3 -> 18; 5 -> 24; 6 -> 28; else -> 20 }
        ReadAppearanceConfig.fontSize = value
        ReadFontSizeChangeEvent().apply { org.greenrobot.eventbus.EventBus.getDefault().post(this) }
        // PrefsHolder points at one shared preferences file at a time, so it is switched to
        // "pax_common" before putPref writes. Skipping the switch would put the value into
        // whichever file was last selected.
        if (PrefsHolder.spName != "pax_common") {
          PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)
          PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
          PrefsHolder.spName = "pax_common"
        }
        SharedPrefsUtils.putPref("READ_FONT_SIZE", value)
      }
    }
  }

  private fun onSeekBarProgressChanged(seekBar: IndicatorSeekBar) { }
  override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) { }

  /**
   * Type 25 ignores live movement. Type 26 saves read-aloud speed on each step. Every other type,
   * including 0 and 17, saves brightness and posts a BrightnessChangeEvent on each step.
   */
  override fun onSeeking(params: SeekParams?) {
    when (type) {
      25 -> { }
      26 -> {
        params?.run {
          val speed = progress.also { ReadAppearanceConfig.readAloudSpeed = it }
          // The same file switch as in onStopTrackingTouch, this time to "pax_user", where speed
          // and brightness are kept.
          if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
          }
          SharedPrefsUtils.putPref("READ_ALOUD_SPEED", speed)
        }
      }
      else -> {
        params?.run {
          val brightness = progress.also { ReadAppearanceConfig.screenBrightness = it }
          if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
          }
          SharedPrefsUtils.putPref("SCREEN_BRIGHTNESS", brightness)
          BrightnessChangeEvent(brightness).apply { org.greenrobot.eventbus.EventBus.getDefault().post(this) }
        }
      }
    }
  }
  // endregion

  // region Overrides: Lifecycle
  override fun addListener(listener: LifecycleListener) { listener.onStart() }
  /**
   * No listener is stored, so there is nothing to remove; addListener calls onStart at once, so
   * this lifecycle always behaves as started.
   */
  override fun removeListener(listener: LifecycleListener) { }
  // endregion

  // region Overrides: ResourceTranscoder
  override fun transcode(resource: Resource<SVG>, options: Options): Resource<Any> {
    // Both branches size the picture the same way: the document width and height when they are
    // positive, otherwise the viewBox extent. Example: no width or height attribute and a viewBox
    // of 0 0 24 32 gives 24×32.
    when (type) {
      1 -> {
        val icon = resource.get()
        // documentWidth throws IllegalArgumentException("SVG document is empty") without a root element.
        val docWidth = icon.documentWidth.toInt()
        val w = if (docWidth > 0) docWidth else (icon.documentViewBox.right - icon.documentViewBox.left).toInt()
        // So does documentHeight.
        val docHeight = icon.documentHeight.toInt()
        val h = if (docHeight > 0) docHeight else (icon.documentViewBox.bottom - icon.documentViewBox.top).toInt()
        val p = icon.renderToPicture(w, h, null)
        val draw = PictureDrawable(p)
        // Bitmap.createBitmap throws IllegalArgumentException when either size is 0 or less.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Drawing the picture onto a canvas backed by bmp rasterizes the SVG into pixels at the
        // computed size.
        Canvas(bmp).drawPicture(draw.picture)
        return SimpleResource(bmp)
      }
      else -> {
        val icon = resource.get()
        // documentWidth throws IllegalArgumentException("SVG document is empty") without a root element.
        val docWidth = icon.documentWidth.toInt()
        val w = if (docWidth > 0) docWidth else (icon.documentViewBox.right - icon.documentViewBox.left).toInt()
        // So does documentHeight.
        val docHeight = icon.documentHeight.toInt()
        val p = icon.renderToPicture(w, if (docHeight > 0) docHeight else (icon.documentViewBox.bottom - icon.documentViewBox.top).toInt(), null)
        val draw = PictureDrawable(p)
        // The result stays a vector picture, with no pixel buffer allocated.
        return SimpleResource(draw)
      }
    }
  }
  // endregion

  // region Overrides: ImageEngine
  override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
    // Returns early when ActivityCompatHelper.assertValidRequest rejects the context. The image is
    // decoded at 180×180 and center-cropped to a square before the circle crop, so the cover comes
    // out round.
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context)
        .asBitmap().load(url).override(180, 180).dontAnimate()
        .transform(CenterCrop(), CircleCrop())
        .placeholder(R.drawable.ps_image_placeholder)
        .into(imageView)
  }

  /**
   * Grid cells are decoded at 200×200 and center-cropped, with the placeholder shown until loading
   * finishes.
   */
  override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context)
        .load(url).override(200, 200).transform(CenterCrop())
        .placeholder(R.drawable.ps_image_placeholder)
        .into(imageView)
  }

  /**
   * No override is set, so Glide sizes the image from the target view.
   */
  override fun loadImage(context: Context, url: String?, imageView: ImageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context).load(url).into(imageView)
  }

  /**
   * Pauses only the requests of the Glide manager tied to this context; resumeRequests undoes it.
   */
  override fun pauseRequests(context: Context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context).pauseRequests()
  }

  override fun resumeRequests(context: Context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context).resumeRequests()
  }

  /**
   * The given bounds replace view-based sizing for this load.
   */
  override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
  }
  // endregion
}
