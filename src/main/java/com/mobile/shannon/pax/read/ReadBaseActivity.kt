/*
 * Base for reading screens: subclasses supply views and document facts through overridable
 * properties, and this class drives the shared behaviour around them. On create it starts the
 * read-settings report, which in turn starts the per-second read-time counter. Between onResume
 * and onPause it measures foreground time and reports it. Its EventBus subscriber methods turn
 * comment, share, new-word and word-list events into the open hooks and count views, and several
 * counts are stored through ReadCountDelegate, each with its own index.
 */
package com.mobile.shannon.pax.read

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.reportBookRead
import com.mobile.shannon.pax.common.reportReadDuration
import com.mobile.shannon.pax.entity.dictionary.WordWithSentenceInfo
import com.mobile.shannon.pax.entity.event.CommentSuccessEvent
import com.mobile.shannon.pax.entity.event.MyWordListChangeEvent
import com.mobile.shannon.pax.entity.event.ReadNewWordEvent
import com.mobile.shannon.pax.entity.event.ShareTaskReportSuccessEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

abstract class ReadBaseActivity : PaxBaseActivity() {
    /**
     * Set on each resume; onPause subtracts it to get how long this visit lasted.
     */
    private var resumeTimeMillis: Long = 0
    /**
     * Grown by countReadTime by 1000 per tick and compared with maxReadTimeMillis.
     */
    var readTimeMillis: Long = 0

    open val likeView: View? get() = null

    open val shareView: View? get() = null

    open val slideEnabled = true
    open val navigationView: NavigationView? get() = null

    abstract val docTitle: String

    open val collectIconView: ImageView? get() = null

    open val commentCountView: TextView? get() = null

    /**
     * Stored through ReadCountDelegate with index 0; the collect, comment and review counts use
     * indexes 1, 2 and 3.
     */
    var mShareCount: Int by ReadCountDelegate(this, 0)
    open val shareCountView: TextView? get() = null

    open val reviewIconView: ImageView? get() = null

    open val reviewCountView: TextView? get() = null

    open val newWordCountView: TextView? get() = null

    open val bottomBarView: View? get() = null

    open val titleView: TextView? get() = null

    open val drawerLayout: DrawerLayout? get() = null

    open val viewPager: ViewPager? get() = null

    open val magicIndicator: MagicIndicator? get() = null

    open val pageCountView: TextView? get() = null

    var mCollectCount: Int by ReadCountDelegate(this, 1)
    var mCommentCount: Int by ReadCountDelegate(this, 2)

    abstract val type: String

    open fun onCommentSubmitted(type: String) {
    }

    open fun setCollectIcon(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_collect_fill)
    }

    /**
     * A page of zero or more is used as given, while null or negative falls back to the last saved
     * slide index for type; the end drawer then opens, and any Throwable from these steps is
     * swallowed.
     */
    fun goToPageAndOpenDrawer(page: Int?) {
        try {
            if (page != null && page >= 0) {
                viewPager?.currentItem = page
            } else {
                viewPager?.currentItem = ReadHelper.getLastSlideIndex(type)
            }
            drawerLayout?.openDrawer(Gravity.END)
        } catch (e: Throwable) {
        }
    }

    /**
     * Words added on this screen with their sentences; its size becomes mReviewWordsCount.
     */
    private val newWords = ArrayList<WordWithSentenceInfo>()

    fun setLikeIcon(imageView: ImageView?, liked: Boolean) {
        imageView?.setImageResource(if (liked) R.drawable.ic_like_fill else R.drawable.ic_like)
    }

    /**
     * Counts above zero show the view with the number, and zero or negative counts set it to gone;
     * a null view is skipped.
     */
    fun bindCountView(view: TextView?, count: Int) {
        if (count > 0) {
            view?.setVisibleIf(true)
            view?.text = count.toString()
        } else {
            view?.setGoneIf(true)
        }
    }

    /**
     * Final, so every subclass starts the settings report and, through it, the read-time counter.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launch {
            reportReadSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // For example, resuming at 10,000 ms and pausing at 45,000 ms gives 35,000 ms, so the
        // duration is reported and, for a non-TXT type, the title and type as well.
        val duration = System.currentTimeMillis() - resumeTimeMillis
        if (duration > 0) {
            runCatching {
                // GlobalScope lets the report outlive the paused activity; runCatching only guards
                // starting the coroutine.
                GlobalScope.launch {
                    reportReadDuration(duration)
                }
            }
        }
        if (duration > 30 * 1000 && type != PaxFileType.TXT.requestType) { // 如果本次阅读超过 30 秒并且不是阅读 TXT 文件，则上报本次阅读的文档标题和类型
            // Read into locals at pause time so the coroutine sends these values.
            val title = docTitle
            val type = type
            runCatching {
                GlobalScope.launch {
                    reportBookRead(title, type)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCommentSuccessEvent(event: CommentSuccessEvent) {
        onCommentSubmitted(event.type)
    }

    open fun onWordListUpdated() {
    }

    // Modify the word list of words that need to be reviewed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadAddNewWordEvent(event: ReadNewWordEvent) {
        // Null or blank words change nothing, not even the count view.
        if (event.word.isNullOrBlank()) {
            return
        }
        if (event.action == "add") {
            // Adding does not check for duplicates, so the same word can be counted twice.
            newWords.add(WordWithSentenceInfo(event.word, event.sentence))
        } else if (event.action == "delete") {
            // Removes every entry with this word, so duplicates go together.
            newWords.removeAll { it.mWord == event.word }
        }
        mReviewWordsCount = newWords.size
        newWordCountView?.visibility = if (mReviewWordsCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 get an ellipsis as text.
        if (mReviewWordsCount > 99) {
            newWordCountView?.text = "..."
        }
    }

    private var mReviewWordsCount: Int by ReadCountDelegate(this, 3)

    abstract fun onShareTaskReported(discoverId: String?)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareTaskReportSuccessEvent(event: ShareTaskReportSuccessEvent) {
        // Passes the discover_id entry, or null when the share info or key is missing.
        onShareTaskReported(event.shareInfo?.get("discover_id"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMyWordListChangeEvent(event: MyWordListChangeEvent) {
        // Null or empty word lists do not reach the hook.
        if (!event.words.isNullOrEmpty()) {
            onWordListUpdated()
        }
    }

    /**
     * Thirty minutes, 1,800,000 ms; once readTimeMillis reaches it the counter shows the read-time
     * hint and stops ticking.
     */
    val maxReadTimeMillis = 30 * 60 * 1000
}
