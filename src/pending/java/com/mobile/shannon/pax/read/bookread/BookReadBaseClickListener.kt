package com.mobile.shannon.pax.read.bookread

import android.view.View
import com.mobile.shannon.pax.common.setGone
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.share.BookShareCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.PaxUtils

/**
 * Any action above 9 opens the book detail, without the checks that action 2 makes.
 */
class BookReadBaseClickListener(private val activity: BookReadBaseActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    onBackPressed()
                }

                1 -> {
                    // Leaving listen mode hides the bar, stops playback, stops the loading spinner
                    // and resets state before the reading toolbar returns.
                    setListenMode(false)
                    listenControlBar().setGone(true)
                    stopListening()
                    listenLoadingView()?.clearAnimation()
                    resetListenState()
                    setReadToolbarVisible(true)
                    // Only BookReadActivityNew reloads after listening, and it does so on the main
                    // thread.
                    if (this is BookReadActivityNew) {
                        launch(Dispatchers.Main, block = BookReadActivityNewCoroutine(activity))
                    }
                }

                2 -> {
                    // The detail is shown only once it has loaded and the open file is a book.
                    if (bookDetail != null && BookReadState.CurrentBook.type() == PaxFileType.BOOK.requestType) {
                        CommentInputDialog.showBookDetail(this, activity.bookDetail)
                    }
                }

                3 -> {
                    addToCollection()
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_ADD_COLLECTION_CLICK,
                        listOf(PaxFileType.BOOK.requestType, BookReadState.CurrentBook.bookId, BookReadState.CurrentBook.title())
                    )
                }

                4 -> {
                    launch(block = FetchBookCoroutine(activity))
                }

                5 -> {
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_SHARE_CLICK,
                        listOf(PaxFileType.BOOK.requestType, BookReadState.CurrentBook.bookId, BookReadState.CurrentBook.title())
                    )
                    BookShareCardActivity.start(
                        this,
                        BookReadState.CurrentBook.title(),
                        BookReadState.CurrentBook.author ?: "",
                        BookReadState.CurrentBook.image(),
                        BookReadState.CurrentBook.shareUrl,
                        BookReadState.CurrentBook.type(),
                        BookReadState.CurrentBook.id()
                    )
                }

                6 -> {
                    CommentInputDialog.showReadSettingDialog(
                        activity = this,
                        showCustom = true,
                        isAudioEnable = BookReadState.CurrentBook.hasAudio,
                        isReviewEnable = true,
                        isTranslationEnable = BookReadState.CurrentBook.hasTranslation
                    )
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_APPEARANCE_SETTING_CLICK,
                        listOf(PaxFileType.BOOK.requestType, BookReadState.CurrentBook.bookId, BookReadState.CurrentBook.title())
                    )
                }

                7 -> {
                    PaxUtils.paxApplication.openMemberCenter(this, "英语听书", null)
                }

                8 -> {
                    if (canStartListen()) {
                        // Sentences are loaded and playback starts from currentIndex only on the
                        // first entry. Later entries just show the control bar again.
                        if (!isListenPrepared) {
                            setListenSentences(listenSentences())
                            listenFrom(currentIndex)
                        }
                        isListenPrepared = true
                        setListenMode(true)
                        listenControlBar().setGone(false)
                    }

                    // This click is logged even when listening cannot start.
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_LISTEN_BUTTON_CLICK
                    )
                }

                9 -> {
                    showListenSettings()
                }

                else -> {
                    CommentInputDialog.showBookDetail(this, bookDetail)
                }
            }
        }
    }
}
