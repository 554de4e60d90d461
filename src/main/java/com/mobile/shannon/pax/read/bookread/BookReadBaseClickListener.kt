/*
 * Handles clicks on the reading page's controls, choosing the behaviour by the integer action
 * fixed at construction and acting on the held activity. The actions are: going back, leaving
 * listen mode, book detail, adding to the collection, fetching, sharing, appearance settings,
 * membership upgrade, starting listen mode and listen settings. The collection, share and
 * appearance branches log an analytics event with the type, id and title of
 * BookReadUserInfoListener.currentBook. The listen button logs an event with no extra values.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.View
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.share.BookShareCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.read.appearance.ReadAppearanceDialog
import ui.extensions.setGoneIf

class BookReadBaseClickListener(private val activity: BookReadBaseActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The activity is the receiver here, so unqualified calls such as onBackPressed and launch
        // go to the activity.
        with<BookReadBaseActivity, Unit>(activity) {
            when (action) {
                0 -> {
                    onBackPressed()
                }

                // Leaving listen mode clears the flag, hides the control bar, stops playback,
                // clears the loading animation and resets the listen state before the read toolbar
                // is shown again.
                1 -> {
                    setListenMode(false)
                    listenControlBar().setGoneIf(true)
                    stopListening()
                    listenLoadingView()?.clearAnimation()
                    resetListenState()
                    setReadToolbarVisible(true)
                    if (this is BookReadActivityNew) {
                        // Only BookReadActivityNew reselects its page mode, in a coroutine of the
                        // activity's scope on the main dispatcher.
                        launch(Dispatchers.Main) { selectPageMode() }
                    }
                }

                2 -> {
                    // The detail dialog opens only when bookDetail is loaded and the current
                    // book's type equals the book request type; for any other type the click does
                    // nothing.
                    if (bookDetail != null && BookReadUserInfoListener.currentBook.type() == PaxFileType.BOOK.requestType) {
                        CommentInputDialog.showBookDetail(this, activity.bookDetail)
                    }
                }

                3 -> {
                    // The book is added to the collection first, and the click is logged
                    // afterwards.
                    addToCollection()
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_ADD_COLLECTION_CLICK,
                        listOf(PaxFileType.BOOK.requestType, BookReadUserInfoListener.currentBook.bookId, BookReadUserInfoListener.currentBook.title())
                    )
                }

                4 -> {
                    // The fetch runs in a coroutine of the activity's scope, so onClick returns at
                    // once.
                    launch { FetchBookCoroutine(activity).run() }
                }

                5 -> {
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_SHARE_CLICK,
                        listOf(PaxFileType.BOOK.requestType, BookReadUserInfoListener.currentBook.bookId, BookReadUserInfoListener.currentBook.title())
                    )
                    // A null author is passed on as an empty string; the other share fields go
                    // through unchanged.
                    BookShareCardActivity.start(
                        this,
                        BookReadUserInfoListener.currentBook.title(),
                        BookReadUserInfoListener.currentBook.author ?: "",
                        BookReadUserInfoListener.currentBook.image(),
                        BookReadUserInfoListener.currentBook.shareUrl,
                        BookReadUserInfoListener.currentBook.type(),
                        BookReadUserInfoListener.currentBook.id()
                    )
                }

                6 -> {
                    ReadAppearanceDialog().show(supportFragmentManager)
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_APPEARANCE_SETTING_CLICK,
                        listOf(PaxFileType.BOOK.requestType, BookReadUserInfoListener.currentBook.bookId, BookReadUserInfoListener.currentBook.title())
                    )
                }

                7 -> {
                    // Passes a fixed source label and null as the last argument.
                    PaxApplication.getPaxApplication().openMembershipUpgrade(this, "英语听书", null)
                }

                8 -> {
                    // Sentences are loaded and playback starts from currentIndex only on the first
                    // successful click; later clicks only turn listen mode back on and show the
                    // control bar.
                    if (canStartListen()) {
                        if (!isListenPrepared) {
                            setListenSentences(listenSentences())
                            listenFrom(currentIndex)
                        }
                        isListenPrepared = true
                        setListenMode(true)
                        listenControlBar().setGoneIf(false)
                    }

                    // The event is logged even when canStartListen refuses.
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_LISTEN_BUTTON_CLICK
                    )
                }

                9 -> {
                    showListenSettings()
                }

                else -> {
                    // Unlike action 2, this opens the detail dialog without checking bookDetail
                    // for null or checking the book type.
                    CommentInputDialog.showBookDetail(this, bookDetail)
                }
            }
        }
    }
}
