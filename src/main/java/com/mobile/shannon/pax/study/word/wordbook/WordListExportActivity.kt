/*
 * Shows a word book as pages for export. loadData shows a loading dialog and runs
 * LoadDataCoroutine, and showPage then renders the page at pageIndex under a numbered header,
 * starting LoadPageCoroutine on the IO dispatcher for each page. Once pageIndex reaches the number
 * of pages, showPage closes the dialog and puts allWords under the plain title. The header, pages,
 * allWords and pageIndex are fields shared by showPage and those coroutines.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityWordListExportBinding
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsHolder
import ui.extensions.setGoneIf

@SuppressLint("SetTextI18n")
class WordListExportActivity : PaxBaseActivity() {

    override val pageTitle = "生词本导出为图片页"

    override fun getViewBinding(): ViewBinding = binding

    val binding by lazy { ActivityWordListExportBinding.inflate(LayoutInflater.from(this)) }

    var allWords: ArrayList<WordEntity>? = null
    var pageIndex = 0
    var loadingDialog: StringCallback? = null
    /**
     * The page size, read from the "WORD_EXPORT_PER_LENGTH" preference and defaulting to 10 when
     * unset.
     */
    var wordsPerPage: Int

    init {
        // Make sure the "pax_user" preferences are the active ones before reading from them
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            // The editor is recreated from the new preferences, so later writes go to the same
            // file that reads come from.
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        wordsPerPage = PrefsHolder.sharedPreferences.getInt("WORD_EXPORT_PER_LENGTH", 10)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    val pages = ArrayList<List<WordEntity>>()
    val exportAdapter = WordListExportAdapter(R.layout.item_word_list_export, emptyList())
    /**
     * Inflated lazily once and reused; showPage rewrites its title on every call.
     */
    val headerView by lazy { layoutInflater.inflate(R.layout.adapter_word_list_export, null) }

    override fun loadData() {
        DialogHelper.showLoading(this)
        launch(block = LoadDataCoroutine(this))
    }

    override fun initView() {
        binding.mBackBtn.setOnClickListener(ExportClickListener(this, 0))
        binding.mContentList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WordListExportActivity)

            exportAdapter.addHeaderView(headerView)
            adapter = exportAdapter
        }
        binding.mVipIv.setGoneIf(UserSession.isVip)
        binding.mExportBtn.setOnClickListener(ExportClickListener(this, 1))
    }

    fun showPage() {
        val totalPages = pages.size
        // With 3 pages, indexes 0 to 2 show titles ending "-1" to "-3", because the title number
        // is pageIndex + 1. At index 3, the dialog closes and all words are shown under the bare
        // title.
        if (pageIndex >= totalPages) {
            DialogHelper.dismissLoading()
            headerView.findViewById<TextView>(R.id.mHeaderTitleTv).text = getString(R.string.word_book)
            exportAdapter.setNewData(allWords)
        } else {
            headerView.findViewById<TextView>(R.id.mHeaderTitleTv).text = getString(R.string.word_book) + "-" + (pageIndex + 1)
            exportAdapter.setNewData(pages[pageIndex])
            // A coroutine on the IO dispatcher is started for each page that is shown, but not in
            // the final all-words case.
            launch(Dispatchers.IO, block = LoadPageCoroutine(this))
        }
    }

}
