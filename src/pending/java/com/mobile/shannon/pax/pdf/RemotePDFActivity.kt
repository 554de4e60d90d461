package com.mobile.shannon.pax.pdf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.AppContextHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityRemotePdfBinding
import com.mobile.shannon.pax.util.dialog.DialogHelper
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import prefs.PrefsHolder

class RemotePDFActivity : PaxBaseActivity() {

    private var rootLayout: LinearLayout? = null
    private var pdfViewPager: RemotePDFViewPager? = null
    private var pdfAdapter: PDFPagerAdapter? = null
    private var url: String? = null
    private var fileName = ""
    private var fileUrl: String? = null
    private var errorHint: String? = null
    private val title = "PDF阅读页"
    private val bindingLazy = lazy { ActivityRemotePdfBinding.inflate(layoutInflater, null, false) }
    val binding get() = bindingLazy.value

    companion object

    /**
     * The reading position is saved under the url key, after the base class has run onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 内存优化：释放页面位图并关闭渲染器
        pdfAdapter?.close()
        // 存储位置
        PrefsHolder.apply {
            if (prefsName != "pax_read") {
                sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
                editor = sharedPreferences.edit()
                prefsName = "pax_read"
            }
        }
        // With no viewer, the stored page value is null.
        SharedPrefsUtils.putPref(url, pdfViewPager?.currentItem)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getPageTitle(): String {
        return title
    }

    override fun loadData() {
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        fileName = intent.getStringExtra("name") ?: ""
        // Defaults to "", so the share button below stays hidden when no file url is passed.
        fileUrl = intent.getStringExtra("file_url") ?: ""
        errorHint = intent.getStringExtra("error_hint") ?: ""
        if (!fileUrl.isNullOrBlank()) {
            binding.b.visibility = View.VISIBLE
        } else {
            binding.b.visibility = View.GONE
        }
        binding.b.setOnClickListener {
            // Shares the file url as plain text through the system chooser.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, fileUrl)
            }, null))
        }

        rootLayout = findViewById<View>(R.id.remote_pdf_root) as LinearLayout

        // 初始化
        val url = url
        val pdfViewPager = RemotePDFViewPager(this, url, this)
        this.pdfViewPager = pdfViewPager

        if (fileName.isNotBlank()) {
            binding.e.text = fileName
        }
        binding.c.setOnClickListener { finish() }
        // downloadPdf dismisses this loading dialog once the request returns.
        DialogHelper.showLoading(this)
    }
}
