package com.mobile.shannon.pax.read.bookread

import android.os.Bundle
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.category.DirectoryFragment
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.read.bookread.booklisten.BookListenController
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import prefs.PrefsHolder
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import ui.extensions.setVisibleIf

/**
 * Base of the paged book reader (BookReadActivityNew, which loads the book and lays it out in
 * pages through BookReadBindingProvider's chain) for the current book
 * (BookReadUserInfoListener.currentBook), opened with OpenBookIntentAction's extras. It shows the title, toggles
 * the bars on a tap of the page, opens the slide drawer, shares the book, keeps the read offset,
 * and runs listen mode (BookReadBaseClickListener's actions): the listen player reads from the
 * current part, and the sentence heard is followed (HighlightLoopCoroutine). Also the base of the
 * scrolling and bilingual readers. The views are found by the ids the three layouts share;
 * subclasses supply the positions.
 */
abstract class BookReadBaseActivity : PaxBaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0

        /** Leaves the reader (BookReadSupplier's action 3). */
        fun exitReading(activity: BookReadBaseActivity) = activity.finish()
    }

    val bookIdLazy = lazy(BookReadSupplier(this, 0))
    val bookTypeLazy = lazy(BookReadSupplier(this, 5))
    private val listenPlayerLazy = lazy(BookReadSupplier(this, 8))

    /** The book's info, once loaded (the book detail shows it). */
    var bookDetail: BookInfo? = null

    /** The part read now (its index in the book's parts), and how many parts are shown. */
    open var currentPartIndex = 0
    var loadedPartCount = 0

    /** The next part is shown by itself after each one (autoLoadPartCoroutine). */
    var autoLoadEnabled = false

    /** Set two minutes into the reading (DelayedReadFlagCoroutine). */
    var isReadFlag = false

    /** The user scrolled within the last three seconds: the sentence heard is not scrolled to. */
    var isUserScrolling = false

    /** Listen mode: the listen bar shows, the player reads (listenFrom), the sentence heard is followed. */
    var inListenMode = false
    var isListenPrepared = false
    var listenDuration = 0L
    val highlightInterval = 300L

    val directoryFragment by lazy { DirectoryFragment() }

    /** The debug panel, the drawer's last page in a debuggable build (ReadActivityProvider's case 0). */
    val debugInfoFragment by lazy { DebugInfoFragment() }

    val statePlaying = "playing"
    val statePause = "pause"

    /** The sentence being heard; null while nothing plays. */
    var playingSegment: SentenceSegment? = null

    /** The listen player (BookReadSupplier's default case). */
    fun getListenPlayer() = listenPlayerLazy.value as BookListenController

    /** Set by the thought share (MultiActionClickListener) when the listen player was not playing. */
    var wasPlayerIdle = false

    val listenController get() = getListenPlayer()

    /** An open card stays open while the pages move; closeCard ends it. */
    var keepCardState = false

    /** A read mark was made while reading. */
    var readMarkChanged = false

    /** The book is opened for the first time (extra first_read). */
    val firstLaunch = lazy { BookReadSupplier(this, 6).invoke() as Boolean }

    /** Keeps the read offset of the current book under "<bookId>-offset" in pax_read. */
    class ReadRecorder(private val bookId: String) {
        fun record(offset: Int) {
            if (bookId.isBlank()) return
            PrefsHolder.useReadPrefs()
            PrefsHolder.editor.putInt("$bookId-offset", offset).apply()
        }

        fun read(): Int {
            PrefsHolder.useReadPrefs()
            return PrefsHolder.sharedPreferences.getInt("$bookId-offset", 0)
        }
    }

    open fun getTopBar(): ViewGroup = findViewById(R.id.include_top)
    open fun getBottomBar(): ViewGroup = findViewById(R.id.include_bottom)
    open fun getBottomActionLayout(): ViewGroup = findViewById(R.id.mBottomActionLayout)
    open fun getTitleText(): TextView = findViewById(R.id.mTitleTv)
    open fun getSubtitleText(): TextView = findViewById(R.id.mSubtitleTv)
    open fun getTopMenuView(): View = findViewById(R.id.mTopMenuBtn)
    open fun getTopMoreView(): View = findViewById(R.id.mTopMoreBtn)
    open fun getTopMoreIcon(): ImageView = findViewById(R.id.mTopMoreIv)
    open fun getTopListenView(): View = findViewById(R.id.mTopListenBtn)
    open fun getLikeIcon(): ImageView = findViewById(R.id.mLikeIv)
    open fun getLikeCountText(): TextView = findViewById(R.id.mLikeCountTv)
    open fun getCollectIcon(): ImageView = findViewById(R.id.mCollectIv)
    open fun getCollectText(): TextView = findViewById(R.id.mCollectTv)
    open fun getCommentLayout(): View = findViewById(R.id.mCommentLayout)
    open fun getCommentCountText(): TextView = findViewById(R.id.mCommentCountTv)
    open fun getListenBar(): ViewGroup = findViewById(R.id.include_play_controller)
    open fun getListenPlayIcon(): ImageView = findViewById(R.id.mListenPlayIv)
    open fun getListenCloseIcon(): ImageView = findViewById(R.id.mListenCloseIv)
    open fun getListenCoverIcon(): ImageView = findViewById(R.id.mListenCoverIv)
    open fun getListenTitleText(): TextView = findViewById(R.id.mListenTitleTv)
    open fun getListenPopupView(): View = findViewById(R.id.mListenPopup)
    open fun getListenPopupArrow(): View = findViewById(R.id.mListenPopupArrow)
    open fun getDrawerLayout(): DrawerLayout = findViewById(R.id.mSlideDrawerLayout)
    open fun getNavigationView(): NavigationView = findViewById(R.id.mSlideNavigationView)
    open fun getDrawerViewPager(): ViewPager = findViewById(R.id.mDrawerViewPager)
    open fun getDrawerIndicator(): MagicIndicator = findViewById(R.id.mDrawerIndicator)

    /** Book offset of the first character on the page shown. */
    abstract fun getCurrentPageStart(): Int

    /** Number of the part to hear from the page shown, and where in its audio (ms). */
    open fun getCurrentPartWithOffset(): Pair<Int, Long> = Pair(currentPartIndex, 0L)

    abstract fun saveReadProgress()

    /** The listen bar shows playing (the cover turns) or paused. */
    open fun updateListenState(state: String) {
        getListenPlayIcon().isSelected = state == statePlaying
        if (state == statePlaying) getListenCoverIcon().startAnimation(getRotateAnimation()) else getListenCoverIcon().clearAnimation()
    }

    open fun updatePlayingPosition(start: Int, end: Int, scrollToPosition: Boolean) {
    }

    open fun scrollToCurrentPlayingPosition() {
    }

    open fun isRangeAcrossPages(segment: SentenceSegment): Boolean = false

    /** Back to plain reading: the pages show no sentence as heard. */
    open fun selectPageMode() {
    }

    /** The user's word list changed: the pages show it again. */
    open fun onWordListUpdated() {
    }

    fun getReadRecorder() = ReadRecorder(BookReadUserInfoListener.currentBook.id())

    /** Percent of the book read before (extra already_read_percent; -1: none given). */
    fun getReadProgress(): Int = BookReadSupplier(this, 7).invoke() as Int

    override fun initViews() {
        setupViews()
    }

    open fun setupViews() {
        val book = BookReadUserInfoListener.currentBook
        getTitleText().text = book.title()
        getSubtitleText().text = book.author ?: ""
        getListenTitleText().text = book.title()
        getTopListenView().setOnClickListener(BookReadBaseClickListener(this, 8))
        getListenCloseIcon().setOnClickListener(BookReadBaseClickListener(this, 1))
        getListenPlayIcon().setOnClickListener { toggleListen() }
        findViewById<View>(R.id.mListenSettingIv).setOnClickListener(BookReadBaseClickListener(this, 9))
        // The settings button: text size, typeface and background.
        getTopMenuView().setOnClickListener(BookReadBaseClickListener(this, 6))
        getTopMoreView().setOnClickListener(BookReadBaseClickListener(this, 2))
        getCollectIcon().setOnClickListener(BookReadBaseClickListener(this, 3))
        getCommentLayout().setOnClickListener(BookReadBaseClickListener(this, 4))
        bilingualReadButton()?.setOnClickListener { BookReadSupplier(this, 1).invoke() }
        launch { DelayedReadFlagCoroutine() }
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
            arrayListOf<Pair<String, androidx.fragment.app.Fragment>>(getString(R.string.catalogue) to directoryFragment, getString(R.string.read_marks) to marks("thought"),
                getString(R.string.bookmark) to marks("bookmark")).apply {
                if (AppEnvironment.isDebugBuild()) add(getString(R.string.debug_info) to debugInfoFragment)
            })
    }

    override fun onPause() {
        super.onPause()
        saveReadProgress()
    }

    override fun onDestroy() {
        if (listenPlayerLazy.isInitialized()) stopListening()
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
    private val bookInfoText by lazy {
        TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 16f
        }
    }

    /** The info page's container, which BookReadLambda's case 6 pads. */
    private val bookInfoView by lazy {
        android.widget.FrameLayout(this).apply {
            id = R.id.mTitlePageContainer
            addView(bookInfoText)
        }
    }

    /** The info page, taken off the page it was on (a new adapter makes new pages). */
    fun getBookInfoView(): View = bookInfoView.also { (it.parent as? ViewGroup)?.removeView(it) }

    /** The book's info from the server (BookReadLambda's case 6). */
    fun updateBookInfo(info: BookInfo) = showBookInfo(info)

    fun showBookInfo(info: BookInfo) {
        bookInfoText.text = listOf(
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

    /** Opens the book's share card. */
    fun onShareClick() = BookReadBaseClickListener(this, 5).onClick(null)

    /** Keeps the book in the user's collection. */
    fun addToCollection() {
        val book = BookReadUserInfoListener.currentBook
        launch {
            WorkDocManager.addCollectionWithSync(book.type(), book.id(), book.title()) {
                SharedPrefsUtils.showToast(getString(R.string.collect_success))
            }
        }
    }

    /** The top bar's bilingual switch (BookReadSupplier's action 1). */
    open fun bilingualReadButton(): ImageView? = findViewById(R.id.mBilingualIv)

    /** Where the reader reopens: the book offset of what is shown. */
    open fun readFrom(): Int = getCurrentPageStart()

    fun toolbarView(): View = getTopBar()

    /** Shows or hides the top and bottom bars. */
    fun showToolbar(show: Boolean) {
        if (show) {
            getTopBar().fadeIn()
            getBottomBar().fadeIn()
        } else {
            getTopBar().fadeOut()
            getBottomBar().fadeOut()
        }
    }

    fun setReadToolbarVisible(visible: Boolean) = showToolbar(visible)

    /** A tap on blank text shows or hides the bars (hidden again three seconds later). */
    fun handleBlankClick() {
        onContentClick()
        if (getTopBar().visibility == View.VISIBLE) launch { autoHideToolbar(this@BookReadBaseActivity) }
    }

    /** A bookmark asked for on the text (GetWordTextView's bookmark listener). */
    open fun onBookmarkClick() {
    }

    /** Drawer page 0 holds the catalogue, page 1 the notes (highlights, questions, thoughts), page 2 the bookmarks. */
    fun openToDrawer(page: Int) {
        if (page < (getDrawerViewPager().adapter?.count ?: 0)) {
            getDrawerViewPager().currentItem = page
        }
        getDrawerLayout().openDrawer(Gravity.END)
    }

    fun openToNoteList() = openToDrawer(1)

    /** Opens the drawer at page, or at the page last shown. */
    fun goToPageAndOpenDrawer(page: Int?) = openToDrawer(page ?: ReadHelper.getLastSlideIndex(BookReadUserInfoListener.currentBook.type()))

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

    fun getRotateAnimation(): Animation = BookReadSupplier(this, 2).invoke() as Animation

    /** Loads the stored text of the parts that have none yet (BookRepository). */
    suspend fun loadBookData() {
        val book = BookReadUserInfoListener.currentBook
        book.parts?.forEachIndexed { index, part ->
            if (part.content.isNullOrEmpty()) {
                BookRepository.queryBookPartContent(book.bookId, index) { part.content = it?.content }
            }
        }
    }

    fun listenControlBar(): View = getListenBar()

    fun listenLoadingView(): View? = getListenCoverIcon()

    fun getPlayControlView(): View? = getListenPlayIcon()

    /** Listening needs the book's parts. */
    fun canStartListen(): Boolean = !BookReadUserInfoListener.currentBook.parts.isNullOrEmpty()

    /** What the listen player reads: the book's sentences. */
    fun listenSentences(): List<BookSentence> = BookReadUserInfoListener.currentBook.bookSentences()

    fun setListenSentences(sentences: List<BookSentence>) {
        getListenPlayer().sentences = sentences
    }

    /** The first sentence of the current part among listenSentences. */
    val currentIndex: Int
        get() = maxOf(listenSentences().indexOfFirst { it.partId == currentPartIndex }, 0)

    /** The player reads from sentence index on, and the sentence heard is followed. */
    fun listenFrom(index: Int) {
        getListenPlayer().listenFrom(index)
        updateListenState(statePlaying)
        startHighlightLoop()
    }

    fun setListenMode(listen: Boolean) {
        inListenMode = listen
        autoLoadEnabled = listen
        if (listen) startHighlightLoop()
    }

    fun stopListening() {
        getListenPlayer().stop()
        updateListenState(statePause)
    }

    /** Back to reading: nothing is heard or followed, and the next listen starts anew. */
    fun resetListenState() {
        playingSegment = null
        isListenPrepared = false
        selectPageMode()
    }

    /** The reading speed of the listen player, picked from its speeds. */
    fun showListenSettings() {
        val player = getListenPlayer()
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setSingleChoiceItems(player.speedList.map { "${it}x" }.toTypedArray(), player.speedIndex) { dialog, which ->
                player.speedIndex = which
                dialog.dismiss()
            }
            .show()
    }

    /** Follows the sentence heard while listening (HighlightLoopCoroutine reschedules itself). */
    fun startHighlightLoop() {
        launch { HighlightLoopCoroutine(this@BookReadBaseActivity).run() }
    }

    fun canHighlight(): Boolean = inListenMode && !isFinishing

    /** The sentence of the part heard at position (ms) of its audio. */
    fun findSpanAtPosition(position: Int): SentenceSegment? =
        BookReadUserInfoListener.currentBook.parts?.getOrNull(getListenPlayer().currentPartIndex)?.sentenceSegmentation()
            ?.firstOrNull { position >= it.timeRange.first && position < it.timeRange.second }

    /** A sentence over two pages is followed again as the audio moves on. */
    fun needsRehighlight(segment: SentenceSegment): Boolean = isRangeAcrossPages(segment)

    fun highlightRange(start: Int, end: Int, scrollToPosition: Boolean) = updatePlayingPosition(start, end, scrollToPosition)

    /** Starts or pauses reading aloud. */
    fun toggleListen() {
        val player = getListenPlayer()
        if (player.isPlaying) {
            stopListening()
        } else {
            listenFrom(currentIndex)
        }
    }

    /** The listen controls by the names the snackbar/a_2 reader cases (25, 27) use. */
    fun setControlsVisible(visible: Boolean) = showToolbar(visible)

    fun getBookListenController() = getListenPlayer()

    fun getBookListenView(): ImageView? = getListenPlayIcon()

    fun getCoverView(): ImageView? = getListenCoverIcon()

    var isListening by this::inListenMode

    fun startListenPlayback() = listenFrom(currentIndex)

    fun stopListenPlayback() = stopListening()
}
