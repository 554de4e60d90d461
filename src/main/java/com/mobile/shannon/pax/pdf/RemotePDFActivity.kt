/*
 * Shows a PDF fetched from the url extra. initView creates a RemotePDFViewPager with this activity
 * as its DownloadFile.Listener and opens a loading dialog, which onSuccess or onFailure closes.
 * onSuccess builds the page adapter from the downloaded path, ties binding.d's progress to the
 * pager, places the pager in remote_pdf_root and jumps to the page saved in the pax_read
 * preferences. onDestroy closes the adapter and writes the current page under url.
 * RemotePdfPageChangeListener keeps the progress following swipes.
 */
package com.mobile.shannon.pax.pdf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityRemotePdfBinding
import com.mobile.shannon.pax.util.dialog.DialogHelper
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import android.view.ViewGroup
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlinx.coroutines.launch
import prefs.PrefsHolder

class RemotePDFActivity : PaxBaseActivity(), DownloadFile.Listener {

    private var rootLayout: LinearLayout? = null
    private var pdfViewPager: RemotePDFViewPager? = null
    /**
     * Set in onSuccess, and stays null if the download fails or construction throws, in which case
     * onDestroy skips the close.
     */
    private var pdfAdapter: PDFPagerAdapter? = null
    private var url: String? = null
    var fileName = ""
    var fileUrl: String? = null
    private var errorHint: String? = null
    private val title = "PDF阅读页"
    private val bindingLazy = lazy { ActivityRemotePdfBinding.inflate(layoutInflater, null, false) }
    val binding get() = bindingLazy.value

    companion object {}

    override fun onDestroy() {
        super.onDestroy()
        // 内存优化：释放页面位图并关闭渲染器
        pdfAdapter?.close()
        // 存储位置
        PrefsHolder.apply {
            // Switches PrefsHolder to pax_read only when it holds another file, before the page is
            // saved.
            if (spName != "pax_read") {
                sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
                editor = sharedPreferences.edit()
                spName = "pax_read"
            }
        }
        // Saves under the url field, while onSuccess reads pax_read under the url it is handed.
        SharedPrefsUtils.putPref(url, pdfViewPager?.currentItem)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override val pageTitle: String
        get() = title

    override fun loadData() {
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        fileName = intent.getStringExtra("name") ?: ""
        fileUrl = intent.getStringExtra("file_url") ?: ""
        errorHint = intent.getStringExtra("error_hint") ?: ""
        // binding.b shows only for a non-blank file_url, and a click shares that url as plain text
        // through a chooser.
        if (!fileUrl.isNullOrBlank()) {
            binding.b.visibility = View.VISIBLE
        } else {
            binding.b.visibility = View.GONE
        }
        binding.b.setOnClickListener {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, fileUrl)
            }, null))
        }

        rootLayout = findViewById<View>(R.id.remote_pdf_root) as LinearLayout

        // 初始化
        val url = url
        // This activity is the pager's listener, so onSuccess or onFailure follows, and both
        // dismiss the loading dialog shown at the end of initView.
        val pdfViewPager = RemotePDFViewPager(this, url, this)
        this.pdfViewPager = pdfViewPager

        if (fileName.isNotBlank()) {
            binding.e.text = fileName
        }
        binding.c.setOnClickListener { finish() }
        binding.collectIcon.setOnClickListener { launch { collectRemotePdf() } }
        DialogHelper.showLoading(this)
    }

    /**
     * The download is in: its pages fill the pager in the root layout, the seek bar follows them,
     * and the page last read (saved under the url) is shown.
     */
    override fun onSuccess(url: String?, destinationPath: String?) {
        try {
            // If the adapter cannot be built, a toast shows and pdfAdapter keeps its earlier
            // value, null on the first call. binding.d then gets max -1 and is hidden.
            pdfAdapter = PDFPagerAdapter(this, destinationPath)
        } catch (t: Throwable) {
            SharedPrefsUtils.showToast(getString(R.string.data_error))
        }
        binding.d.run {
            // Pages are zero-based: 3 pages give max 2; 2 pages or fewer hide the bar.
            max = (pdfAdapter?.count ?: 0) - 1f
            visibility = if (max <= 1) View.GONE else View.VISIBLE
            setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {}

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    pdfViewPager?.currentItem = seekBar?.progress ?: 0
                }
            })
        }
        pdfViewPager!!.apply {
            adapter = pdfAdapter
            addOnPageChangeListener(RemotePdfPageChangeListener(this@RemotePDFActivity))
        }
        // Clearing the root layout first leaves the pager as its only child.
        rootLayout!!.apply {
            removeAllViewsInLayout()
            addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // url here is the listener's parameter, not the field, and a blank one gives -1.
        val lastPage = if (url.isNullOrBlank()) -1 else getSharedPreferences("pax_read", Context.MODE_PRIVATE).getInt(url, -1)
        // Only indexes above 0 jump, since 0 is already the first page.
        if (lastPage > 0) pdfViewPager?.currentItem = lastPage
        DialogHelper.dismissLoading()
    }

    /** The download failed: the caller's hint, else the general one. */
    override fun onFailure(e: Exception?) {
        SharedPrefsUtils.showToast(if (!errorHint.isNullOrBlank()) errorHint!! else getString(R.string.load_pdf_failed))
        DialogHelper.dismissLoading()
    }

    override fun onProgressUpdate(progress: Int, total: Int) {}
}
