/*
 * Shows a remote PDF in two steps chosen by mode, both run through the host's handler. Mode 0
 * streams the address in destinationPath into the local file named by url, posting progress as it
 * goes. It then posts a mode 1 task with the two strings swapped. Mode 1 builds the pager adapter,
 * wires the activity's seek bar and pager, restores the saved page and dismisses the loading
 * dialog.
 */
package app.pdf

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import app.tasks2.ParsedUrl
import app.tasks2.TaskRunnable
import app.util.PreferenceHolder
import app.util2.PaxUtils
import app.utils.AppHolder
import com.mobile.shannon.base.utils.ToastUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.pdf.RemotePDFPageChangeListener
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.dialog.DialogHelper
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import pdfpage.PdfPageListener
import share.ShareContentBuilder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

// Mode 0 downloads the file and then posts mode 1, which shows the downloaded PDF
class PdfDownloadTask(val host: ParsedUrl, val url: String, val destinationPath: String, val mode: Int) : Runnable {
  override fun run() {
    // Declared outside the try so finally can close whatever was opened, even when a failure comes
    // midway.
    var outputStream: FileOutputStream? = null
    var connection: HttpURLConnection? = null
    when (mode) {
      0 -> try {
        val file = File(url)
        outputStream = FileOutputStream(file)
        val destinationUrl = URL(destinationPath)
        connection = destinationUrl.openConnection() as HttpURLConnection
        // Can be -1 when the server sends no length; it is only handed on to the progress task.
        val fileSize = connection.contentLength
        var localSize = 0
        val data = ByteArray(1024)
        var downloadedSize = 0
        var downloadSize = 0
        val inputStream = connection.inputStream
        val bufferedInputStream = BufferedInputStream(inputStream)
        while (bufferedInputStream.read(data).also { downloadedSize = it } > 0) {
          outputStream.write(data, 0, downloadedSize)
          localSize += downloadedSize
          downloadSize += downloadedSize
          // Report progress after every 150 KB read
          if (downloadSize > 150 * 1024) {
            (host.handler as Handler).post(TemplateClickListener(localSize, fileSize, host))
            // If every read fills the 1024-byte buffer, the first post comes after 151 reads at
            // 154,624 bytes, since 150 reads make exactly 153,600 and the check needs more.
            downloadSize = 0
          }
        }
        connection.disconnect()
        outputStream.close()
        (host.handler as Handler).post(PdfDownloadTask(host, destinationPath, url, 1))
      } catch (e: MalformedURLException) {
        // Deletes the partial file so a failed download leaves nothing at the local path, then
        // posts the exception to the handler.
        File(url).delete()
        (host.handler as Handler).post(TaskRunnable(11, host, e))
      } catch (e: IOException) {
        File(url).delete()
        (host.handler as Handler).post(TaskRunnable(11, host, e))
      } finally {
        outputStream?.close()
        connection?.disconnect()
      }

      else -> {
        // Taken before the try so it is in scope for the seek bar and pager setup below.
        val activity = (host.viewPager as RemotePDFViewPager).b
        try {
          // After the swap, url holds the remote address, so this takes the text after its last
          // slash, or the whole string when there is none.
          val title = url.substring(url.lastIndexOf('/') + 1)
          val pdfPagerAdapter = PDFPagerAdapter()
          pdfPagerAdapter.h = ReadMarkNavigator(20)
          pdfPagerAdapter.a = title
          pdfPagerAdapter.b = activity
          pdfPagerAdapter.f = 2.0f
          pdfPagerAdapter.g = 1
          pdfPagerAdapter.b()
          pdfPagerAdapter.i = PdfPageListener()
          activity.pdfAdapter = pdfPagerAdapter
        } catch (t: Throwable) {
          // Any failure while building the adapter toasts a data error, closes the loading dialog
          // and returns before any view is changed.
          ToastUtils.show(PaxUtils.appContext().getString(R.string.data_error))
          DialogHelper.dismissLoading()
          return
        }
        activity.binding.seekBar.run {
          // max is the last page index, so five pages give 4; with two pages or fewer, max is at
          // most 1 and the bar is hidden.
          max = activity.pdfAdapter!!.getCount().toFloat() - 1
          visibility = if (max <= 1) View.GONE else View.VISIBLE
          setOnSeekChangeListener(ShareContentBuilder(10, activity))
        }
        activity.pdfViewPager!!.apply {
          adapter = activity.pdfAdapter
          addOnPageChangeListener(RemotePDFPageChangeListener(activity))
          activity.rootLayout!!.apply {
            removeAllViewsInLayout()
            addView(activity.pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          }
        }
        // Restore the last read page stored in the "pax_read" file
        activity.run {
          readProgressKey?.let {
            if (it.isNotBlank()) {
              if (PreferenceHolder.currentFileName != "pax_read") {
                PreferenceHolder.sharedPreferences = AppHolder.sApplication.getSharedPreferences("pax_read", 0)
                PreferenceHolder.editor = PreferenceHolder.sharedPreferences.edit()
                PreferenceHolder.currentFileName = "pax_read"
              }
              // -1 means no stored page; only values above 0 move the pager, so a stored 0 leaves
              // the pager on its initial page.
              val pdfLastReadPage = PreferenceHolder.sharedPreferences.getInt(it, -1)
              if (pdfLastReadPage > 0) {
                pdfViewPager?.currentItem = pdfLastReadPage
              }
            }
          }
        }
        // Reached only after every step succeeded; the error path above dismisses the dialog on
        // its own.
        DialogHelper.dismissLoading()
      }
    }
  }
}
