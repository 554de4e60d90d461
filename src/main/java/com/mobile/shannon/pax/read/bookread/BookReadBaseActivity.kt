package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.share.BookShareCardActivity
import android.os.Bundle
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.category.DirectoryFragment
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import android.content.Intent
import android.media.MediaPlayer
import android.text.Layout
import android.text.StaticLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.appearance.ReadAppearanceDialog
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import prefs.PrefsHolder
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import ui.extensions.setVisibleIf

/**
 * Base of the paged book reader (BookReadActivityNew) for the current book
 * (BookReadUserInfoListener.currentBook), opened with OpenBookIntentAction's extras. It lays the
 * book's text out in pages on the view R.id.mTestContentTv (rePaging), shows the title, toggles
 * the bars on a tap of the page, opens the slide drawer, shares the book, keeps the read offset,
 * and runs the listen bar: play/pause of the listen controller's player, with the sentence heard
 * followed on the pages. Subclasses supply the views and the page positions.
 */
abstract class BookReadBaseActivity : PaxBaseActivity() {
    val statePlaying = "playing"
    val statePause = "pause"

    /** The sentence being heard; null while nothing plays. */
    var playingSegment: SentenceSegment? = null

    /** An open card stays open while the pages move; closeCard ends it. */
    var keepCardState = false

    /** A read mark was made while reading. */
    var readMarkChanged = false

    val listenController = ListenController()

    /** The book is opened for the first time (extra first_read). */
    val firstLaunch = lazy { intent.getSerializableExtra("first_read") as? Boolean ?: false }

    /** The player of the listen bar, and the page the sentence heard is on (-1: none). */
    class ListenController {
        var mediaPlayer: MediaPlayer? = null
        var playPageIndex = -1

        fun updatePlayPagePosition(pageIndex: Int) {
            playPageIndex = pageIndex
        }
    }

    /** Keeps the read offset of the current book under "<bookId>-offset" in pax_read. */
    class ReadRecorder(private val bookId: String) {
        fun record(offset: Int) {
            if (bookId.isBlank()) return
            PrefsHolder.useReadPrefs()
            PrefsHolder.editor.putInt("$bookId-offset", offset).apply()
        }
    }

    abstract fun getTopBar(): ViewGroup
    abstract fun getBottomBar(): ViewGroup
    abstract fun getBottomActionLayout(): ViewGroup
    abstract fun getTitleText(): TextView
    abstract fun getSubtitleText(): TextView
    abstract fun getTopMenuView(): View
    abstract fun getTopMoreView(): View
    abstract fun getTopMoreIcon(): ImageView
    abstract fun getTopListenView(): View
    abstract fun getLikeIcon(): ImageView
    abstract fun getLikeCountText(): TextView
    abstract fun getCollectIcon(): ImageView
    abstract fun getCollectText(): TextView
    abstract fun getCommentLayout(): View
    abstract fun getCommentCountText(): TextView
    abstract fun getListenBar(): ViewGroup
    abstract fun getListenPlayIcon(): ImageView
    abstract fun getListenCloseIcon(): ImageView
    abstract fun getListenCoverIcon(): ImageView
    abstract fun getListenTitleText(): TextView
    abstract fun getListenPopupView(): View
    abstract fun getListenPopupArrow(): View
    abstract fun getDrawerLayout(): DrawerLayout
    abstract fun getNavigationView(): NavigationView
    abstract fun getDrawerViewPager(): ViewPager
    abstract fun getDrawerIndicator(): MagicIndicator

    /** Book offset of the first character on the page shown. */
    abstract fun getCurrentPageStart(): Int

    /** Number of the part to hear from the page shown, and where in its audio (ms). */
    abstract fun getCurrentPartWithOffset(): Pair<Int, Long>

    abstract fun saveReadProgress()
    abstract fun updateListenState(state: String)
    abstract fun updatePlayingPosition(start: Int, end: Int, scrollToPosition: Boolean)
    abstract fun scrollToCurrentPlayingPosition()
    abstract fun isRangeAcrossPages(segment: SentenceSegment): Boolean

    /** Back to plain reading: the pages show no sentence as heard. */
    abstract fun selectPageMode()

    /** The user's word list changed: the pages show it again. */
    open fun onWordListUpdated() {
    }

    fun getReadRecorder() = ReadRecorder(BookReadUserInfoListener.currentBook.id())

    /** Percent of the book read before (extra already_read_percent). */
    fun getReadProgress(): Int = intent.getIntExtra("already_read_percent", 0)

    override fun initViews() {
        setupViews()
    }

    open fun setupViews() {
        val book = BookReadUserInfoListener.currentBook
        getTitleText().text = book.title()
        getSubtitleText().text = book.author ?: ""
        getListenTitleText().text = book.title()
        getTopListenView().setOnClickListener { showListenBar(true) }
        getListenCloseIcon().setOnClickListener { showListenBar(false) }
        getListenPlayIcon().setOnClickListener { toggleListen() }
        // The settings button: text size, typeface and background (BookReadBaseClickListener's action 6).
        getTopMenuView().setOnClickListener { ReadAppearanceDialog().show(supportFragmentManager) }
        // The slide drawer: the catalogue, the notes and the bookmarks of the book (the pages of
        // LazyValueFactory's cases 27, 28 and its default).
        fun marks(type: String) = ReadMarkFragment().apply {
            arguments = Bundle().apply {
                putString("base_type", type)
                putString("read_id", book.bookId)
                putString("read_type", book.type())
                putString("title", book.title())
            }
        }
        ReadHelper.setupReadPager(this, book.type(), getNavigationView(), getDrawerLayout(), getDrawerIndicator(), getDrawerViewPager(),
            arrayListOf(getString(R.string.catalogue) to DirectoryFragment(), getString(R.string.read_marks) to marks("thought"),
                getString(R.string.bookmark) to marks("bookmark")))
    }

    override fun onPause() {
        super.onPause()
        saveReadProgress()
    }

    override fun onDestroy() {
        listenController.mediaPlayer?.release()
        listenController.mediaPlayer = null
        super.onDestroy()
    }

    /** A tap on a page shows the bars, or hides them when shown. */
    fun onContentClick() {
        if (getTopBar().visibility == View.VISIBLE) {
            getTopBar().fadeOut()
            getBottomBar().fadeOut()
        } else {
            getTopBar().fadeIn()
            getBottomBar().fadeIn()
        }
    }

    /** The book info page of the pager (BookReadPagerAdapter's type 0): titles, author, figures. */
    private val bookInfoView by lazy {
        TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 16f
        }
    }

    /** The info page, taken off the page it was on (a new adapter makes new pages). */
    fun getBookInfoView(): View = bookInfoView.also { (it.parent as? ViewGroup)?.removeView(it) }

    fun showBookInfo(info: BookInfo) {
        bookInfoView.text = listOf(
            info.titleZh ?: info.title_zh, info.titleEn ?: info.title_en, info.author_zh ?: info.author_en,
            info.word_num_pretty, info.difficultyStr, info.header
        ).filterNot { it.isNullOrBlank() }.joinToString("\n")
    }

    fun exit() {
        finish()
    }

    /** Marks the like on the icon and counts it on the text; a second tap takes it back. */
    fun onLikeClick(likeIcon: ImageView, likeCount: TextView) {
        likeIcon.isSelected = !likeIcon.isSelected
        val count = (likeCount.text.toString().toIntOrNull() ?: 0) + if (likeIcon.isSelected) 1 else -1
        likeCount.text = if (count > 0) count.toString() else ""
        animateBottomIcon(likeIcon)
    }

    /** Opens the book's share card (BookReadBaseClickListener's action 5). */
    fun onShareClick() {
        val book = BookReadUserInfoListener.currentBook
        AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_SHARE_CLICK, listOf(PaxFileType.BOOK.requestType, book.bookId, book.title()))
        BookShareCardActivity.start(this, book.title(), book.author ?: "", book.image(), book.shareUrl, book.type(), book.id())
    }

    /** Drawer page 0 holds the catalogue, page 1 the notes (highlights, questions, thoughts), page 2 the bookmarks. */
    fun openToDrawer(page: Int) {
        if (page < (getDrawerViewPager().adapter?.count ?: 0)) {
            getDrawerViewPager().currentItem = page
        }
        getDrawerLayout().openDrawer(Gravity.END)
    }

    fun openToNoteList() = openToDrawer(1)

    fun toOpenThoughtCard() = openToDrawer(1)

    fun refreshDrawerPage(page: Int) {
        getDrawerViewPager().adapter?.notifyDataSetChanged()
    }

    fun refreshReadMarkCount() {
        getDrawerViewPager().adapter?.notifyDataSetChanged()
    }

    fun closeCard(animate: Boolean) {
        keepCardState = false
        if (animate) getListenPopupView().fadeOut() else getListenPopupView().setVisibleIf(false)
    }

    /** Drops the text selection of the page being left. */
    fun resetSelection() {
        currentFocus?.clearFocus()
    }

    fun updateAppearance() {
        getNavigationView().setBackgroundColor(ReadAppearanceConfig.backgroundColor)
    }

    fun animateBottomIcon(icon: ImageView) {
        icon.startAnimation(ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 150
            repeatCount = 1
            repeatMode = Animation.REVERSE
        })
    }

    fun getRotateAnimation(): Animation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 8000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }

    /** Loads the stored text of the parts that have none yet (BookRepository). */
    suspend fun loadBookData() {
        val book = BookReadUserInfoListener.currentBook
        book.parts?.forEachIndexed { index, part ->
            if (part.content.isNullOrEmpty()) {
                BookRepository.queryBookPartContent(book.bookId, index) { part.content = it?.content }
            }
        }
    }

    /**
     * Lays the book's text out again in pages the size of R.id.mTestContentTv, with its text size
     * and typeface, then runs onPaged. A page never runs across two parts.
     */
    fun rePaging(onPaged: () -> Unit) {
        launch {
            withContext(Dispatchers.IO) { loadBookData() }
            val view = findViewById<TextView>(R.id.mTestContentTv)
            val width = view.width - view.paddingLeft - view.paddingRight
            val height = view.height - view.paddingTop - view.paddingBottom
            if (width <= 0 || height <= 0) return@launch
            val pages = ArrayList<BookPage>()
            BookReadUserInfoListener.currentBook.parts?.forEach { part ->
                val text = part.content()
                if (text.isEmpty()) return@forEach
                val layout = StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                    .build()
                var line = 0
                while (line < layout.lineCount) {
                    val top = layout.getLineTop(line)
                    var last = line
                    while (last + 1 < layout.lineCount && layout.getLineBottom(last + 1) - top <= height) last++
                    pages.add(BookPage("content_page", part.partStart + layout.getLineStart(line), part.partStart + layout.getLineEnd(last)))
                    line = last + 1
                }
            }
            BookReadUserInfoListener.currentBook.pages = pages
            onPaged()
        }
    }

    /** Opens the listen bar (at the page shown), or closes it and stops the player. */
    fun showListenBar(show: Boolean) {
        getListenBar().setVisibleIf(show)
        if (!show) {
            listenController.mediaPlayer?.pause()
            getListenPlayIcon().isSelected = false
            getListenCoverIcon().clearAnimation()
            playingSegment = null
            selectPageMode()
        }
    }

    /** Starts or pauses the listen controller's player and follows the sentence heard. */
    fun toggleListen() {
        val player = listenController.mediaPlayer ?: return
        if (player.isPlaying) {
            player.pause()
            updateListenState(statePause)
            return
        }
        val (partNo, offset) = getCurrentPartWithOffset()
        if (player.currentPosition == 0) player.seekTo(offset.toInt())
        player.start()
        updateListenState(statePlaying)
        launch {
            while (listenController.mediaPlayer?.isPlaying == true) {
                val position = player.currentPosition
                BookReadUserInfoListener.currentBook.parts?.firstOrNull { it.pageNo == partNo }?.sentenceSegmentation()
                    ?.firstOrNull { position >= it.timeRange.first && position < it.timeRange.second }
                    ?.takeIf { it != playingSegment }?.let {
                        playingSegment = it
                        updatePlayingPosition(it.start, it.end, !isRangeAcrossPages(it))
                    }
                delay(300)
            }
        }
    }
}
