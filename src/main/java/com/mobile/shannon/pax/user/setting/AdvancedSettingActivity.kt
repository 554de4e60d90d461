/*
 * Shows the advanced settings screen, whose cache row opens a list of the kinds of content kept on
 * the device; onCachePicked maps the picked position to the screen that lists that kind.
 */
package com.mobile.shannon.pax.user.setting

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.book.BookCacheListActivity
import com.mobile.shannon.pax.discover.book.BookListenCacheActivity
import com.mobile.shannon.pax.read.newsread.ReadCacheActivity
import com.mobile.shannon.pax.study.examination.ExamCacheListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import kotlinx.android.synthetic.main.activity_advanced_setting.*
import java.io.Serializable

/**
 * Advanced settings (the settings' row 12): the contents kept on the device, each kind opened from a
 * list (PageActionHandler's case 22, moved to onCachePicked).
 */
class AdvancedSettingActivity : PaxBaseActivity() {

    override val pageTitle = "高级设置页"

    /**
     * The layout is inflated with no parent, so the layout params of its root view are dropped.
     */
    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_advanced_setting, null) }

    override fun initView() {
        mBackBtn.setOnClickListener { finish() }
        mCacheLayout.setOnClickListener {
            // The order of these labels must match the cases of onCachePicked: position 0 books, 1
            // exams, 2 listening, 3 custom word books, 4 reading.
            val items = listOf(R.string.cached_books, R.string.cache_exams, R.string.cache_listening, R.string.cache_custom_wordbooks, R.string.cache_reading)
            MaterialDialog(this).show {
                // The dialog hands back the tapped row's index; for example, tapping the third
                // label gives 2, which opens the listening cache.
                listItems(items = items.map { getString(it) }) { _, index, _ -> onCachePicked(index) }
            }
        }
    }

    // Advanced settings cache list
    fun onCachePicked(which: Int) {
        val host = this
        // An index outside 0 to 4 matches no case, so nothing opens.
        when (which) {
            0 -> host.startActivity(Intent(host, BookCacheListActivity::class.java))
            1 -> host.startActivity(Intent(host, ExamCacheListActivity::class.java))
            2 -> host.startActivity(Intent(host, BookListenCacheActivity::class.java))
            3 -> {
                host.startActivity(
                    Intent(host, WordBookSelectActivity::class.java).apply {
                        // Opens the word book screen flagged for the custom-book cache.
                        putExtra("custom_wordbook_cache", true as Serializable)
                    }
                )
            }
            4 -> host.startActivity(Intent(host, ReadCacheActivity::class.java))
        }
    }
}
