package com.mobile.shannon.pax.read.bookread.booklisten

import android.media.MediaPlayer
import com.alibaba.idst.util.SpeechSynthesizer
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.tts.TtsManager
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.read.bookread.BookReadBaseActivity
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch

/**
 * The listen player of a book reader: it reads the book aloud through TtsManager, from a sentence
 * to the end of that sentence's part. mediaPlayer is a part's own audio, and stays null: the text
 * is read aloud instead. audioQueue holds the parts made ready to be read (their text loaded).
 */
class BookListenController(val activity: BookReadBaseActivity) {
    var audioQueue = LinkedBlockingQueue<Int>()
    var speedList = listOf<Float>()
    var speedIndex = 0

    /** speedIndex and speedList by the names the readers' speed buttons use (snackbar/a_2's case 25). */
    var currentIndex by this::speedIndex
    val speeds get() = speedList

    /** The player of a part's own audio (null: the text is read aloud). */
    fun currentPlayer() = mediaPlayer

    /** The picked speed goes to player; with restart the part heard is read again at it. */
    fun applySpeed(player: MediaPlayer?, restart: Boolean) {
        val speed = speedList.getOrNull(speedIndex) ?: return
        if (player != null) player.playbackParams = player.playbackParams.setSpeed(speed)
        if (restart && isPlaying) activity.listenFrom(activity.currentIndex)
    }
    var mediaPlayer: MediaPlayer? = null

    /** The page the sentence heard is on (-1: none), for the paged reader. */
    var playPageIndex = -1

    var sentences = listOf<BookSentence>()

    /** The part read aloud. */
    var currentPartIndex = 0

    var isPlaying = false

    fun updatePlayPagePosition(pageIndex: Int) {
        playPageIndex = pageIndex
    }

    /** Reads aloud from sentence index to the end of its part. */
    fun listenFrom(index: Int) {
        val sentence = sentences.getOrNull(index) ?: return
        val part = BookReadUserInfoListener.currentBook.parts?.firstOrNull { it.pageNo == sentence.partId } ?: return
        currentPartIndex = BookReadUserInfoListener.currentBook.parts!!.indexOf(part)
        isPlaying = true
        TtsManager.speak(part.content().substring((sentence.start - part.partStart).coerceIn(0, part.content().length)))
    }

    /** Makes part index ready to be read: its text loaded; at most audioQueue's capacity are kept. */
    fun preparePart(index: Int) {
        val book = BookReadUserInfoListener.currentBook
        val part = book.parts?.getOrNull(index) ?: return
        if (index in audioQueue) return
        if (audioQueue.remainingCapacity() == 0) audioQueue.poll()
        audioQueue.offer(index)
        if (part.content.isNullOrBlank()) {
            activity.launch { BookRepository.queryBookPartContent(book.bookId, index) { part.content = it?.content } }
        }
    }

    /** Stops reading aloud: the speech request is cancelled. */
    fun stop() {
        isPlaying = false
        (TtsManager.synthesizerHolder.synthesizer as? SpeechSynthesizer)?.cancel()
    }
}
