/*
 * Opens the PDF at the file_path extra in a PDFViewPager that initView adds to binding.f, and
 * keeps binding.d's progress and the pager's page in step both ways. Each page change stores the
 * page index in the pax_read preferences under the file path. restoreReadPosition reads that index
 * back unless an initPage extra above zero takes precedence. With is_favorite set, leaving can
 * first show an add-to-favourites dialog, and both of its answers finish the activity.
 */
package com.mobile.shannon.pax.pdf

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityLocalPdfBinding
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import es.voghdev.pdfviewpager.library.PDFViewPager
import prefs.PrefsHolder
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

class LocalPDFActivity : PaxBaseActivity() {

    /**
     * Null until initView builds it, and it stays null when the path is blank or construction
     * throws. Every jump checks it first.
     */
    private var pdfViewPager: PDFViewPager? = null
    private val title = "PDF阅读页"

    private val filePathLazy = lazy { intent.getStringExtra("file_path") }
    private val isFavoriteLazy = lazy { intent.getBooleanExtra("is_favorite", false) }

    private val fileNameLazy = lazy { intent.getStringExtra("file_name") }
    /**
     * Page index to open at. The default 0 defers to the saved position.
     */
    private val initialPageLazy = lazy { intent.getIntExtra("initPage", 0) }
    private val bindingLazy = lazy { ActivityLocalPdfBinding.inflate(layoutInflater, null, false) }

    private val filePath: String?
        get() = filePathLazy.value

    private val binding get() = bindingLazy.value

    companion object {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Applies only with is_favorite, the back key and binding.b clickable. When the path is
        // blank or not yet among PdfFavoriteStore's recorded paths, the path is recorded and the
        // dialog shown. Returning true keeps the activity open until the dialog finishes it. Once
        // the path is recorded, the next back press takes the default route.
        if (isFavoriteLazy.value && keyCode == KeyEvent.KEYCODE_BACK && binding.b.isClickable) {
            val store = PdfFavoriteStore
            val filePath = filePath
            if (filePath.isNullOrBlank() || !store.getRecordedPaths().contains(filePath)) {
                store.recordPath(filePath)
                DialogHelper.showConfirmDialog(this, getString(R.string.add_fav), getString(R.string.add_file_fav_hint), getString(R.string.add), onConfirm = {
                    finish()
                }, onCancel = {
                    finish()
                })
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override val pageTitle: String
        get() = title

    override fun loadData() {
    }

    /**
     * pdfViewPager must already be set, since every jump here goes through it.
     */
    fun restoreReadPosition() {
        val filePath = filePath
        if (filePath.isNullOrBlank()) {
            return
        }
        // A positive initPage wins over the stored page, e.g. initPage 3 opens index 3 even if 7
        // was saved.
        if (initialPageLazy.value > 0) {
            // 如果有默认页码，跳转
            if (pdfViewPager != null) {
                pdfViewPager?.currentItem = initialPageLazy.value
            }
            // 否则看配置文件当前的页码
        } else {
            // Points PrefsHolder at the pax_read file only when it holds another one, so this read
            // uses the file the page listener writes to.
            PrefsHolder.apply {
                if (spName != "pax_read") {
                    sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
                    editor = sharedPreferences.edit()
                    spName = "pax_read"
                }
            }
            val pageNum = PrefsHolder.sharedPreferences.getInt(filePath, -1)
            // Only positive values jump: -1 means nothing was stored, and 0 is already the first
            // page.
            if (pageNum > 0) {
                if (pdfViewPager != null) {
                    pdfViewPager?.currentItem = pageNum
                }
            }
        }
    }

    override fun initView() {
        binding.c.setOnClickListener {
            if (isFavoriteLazy.value) {
                DialogHelper.showConfirmDialog(this, getString(R.string.add_fav), getString(R.string.add_file_fav_hint), getString(R.string.add), onConfirm = {
                    finish()
                }, onCancel = {
                    finish()
                })
            }

        }
        binding.b.apply {
            if (isFavoriteLazy.value) {
                setVisibleIf(true)
            } else {
                setInvisibleIf(true)
            }
            setOnClickListener {
                if (isFavoriteLazy.value) {
                    DialogHelper.showConfirmDialog(this@LocalPDFActivity, getString(R.string.add_fav), getString(R.string.add_file_fav_hint), getString(R.string.add), onConfirm = {
                        finish()
                    }, onCancel = {
                        finish()
                    })
                } else {
                    finish()
                }
            }
        }


        if (!fileNameLazy.value.isNullOrBlank()) {
            binding.e.text = fileNameLazy.value
        }
        val filePath = filePath
        if (filePath.isNullOrBlank()) {
            return
        }
        // Any Throwable from building or binding the pager ends in a data-error toast and a log
        // line, not a crash.
        try {
            // 初始化
            val pdfViewPager = PDFViewPager(this@LocalPDFActivity, filePath)
            this@LocalPDFActivity.pdfViewPager = pdfViewPager

            // 进度条绑定
            val pdfPagerAdapter = pdfViewPager.adapter
            val docPages = binding.d
            docPages.apply {
                // Progress runs over zero-based page indexes, so 5 pages give max 4. With max 1 or
                // less, that is one or two pages, binding.d is hidden.
                max = pdfPagerAdapter!!.count - 1f
                visibility = if (docPages.max <= 1) View.GONE else View.VISIBLE
                setOnSeekChangeListener(object : OnSeekChangeListener {
                    override fun onSeeking(seekParams: SeekParams?) {}

                    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}

                    // 拖动进度条后跳到对应页
                    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                        // Jumping here fires onPageSelected, which also saves the new page.
                        this@LocalPDFActivity.pdfViewPager?.currentItem = seekBar?.progress ?: 0
                    }
                })
            }
            pdfViewPager.adapter = pdfPagerAdapter
            pdfViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    binding.d.setProgress(position.toFloat())
                    PrefsHolder.apply {
                        if (spName != "pax_read") {
                            sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
                            editor = sharedPreferences.edit()
                            spName = "pax_read"
                        }
                    }
                    // The key is the file path that restoreReadPosition reads back, and the value
                    // is the current page index.
                    SharedPrefsUtils.putPref(filePath, this@LocalPDFActivity.pdfViewPager?.currentItem)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            binding.f.addView(pdfViewPager, -1, -2)

            // Runs after the page listener is attached, so a restored jump also moves the progress
            // and saves the page again.
            restoreReadPosition()
        } catch (e: Throwable) {
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.data_error))
            Log.e("pitaya", "LocalPDFActivity init error")
        }
    }
}
