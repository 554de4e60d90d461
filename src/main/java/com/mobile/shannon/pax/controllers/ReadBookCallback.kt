/*
 * Handles two kinds of server response in one callback, chosen by which constructor built it. For
 * a book, it stores the returned parts and gives each part back-to-back character ranges. It then
 * saves each part, the joined text and the part clearing, and records the book in read history.
 * For a read-mark fragment, it may pick a mark type from the returned counts and then refreshes
 * the counts in the UI. The boolean flag chooses between blocking repository calls on the caller's
 * thread and fire-and-forget launches on Dispatchers.IO in GlobalScope, which gives no fixed order
 * of completion.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BookPartContent
import com.mobile.shannon.pax.entity.read.ReadBookResponse
import com.mobile.shannon.pax.entity.read.ReadMarkNumResponse
import com.mobile.shannon.pax.read.bookread.BookReadCacheHistory
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ReadBookCallback : Function1<Any, Unit> {
    // capture slots
    private val kind: Int           // 0 = book path, 1 = read-mark path
    /**
     * True makes every repository call in invoke block via runBlocking; false launches it on
     * Dispatchers.IO and returns at once. On the read-mark path it instead gates the mark-type
     * update.
     */
    private val immedate: Boolean
    private val subject: Any        // Book | ReadMarkFragment

    /**
     * The async argument is stored as immedate, so passing true selects the blocking runBlocking
     * path.
     */
    constructor(book: Book, async: Boolean) {
        this.kind = 0
        this.subject = book
        this.immedate = async
    }

    /**
     * The markType argument is stored as immedate and decides whether invoke may change the
     * fragment's mark type.
     */
    constructor(markType: Boolean, fragment: ReadMarkFragment) {
        this.kind = 1
        this.immedate = markType
        this.subject = fragment
    }

    /**
     * resp is cast to the response type of the chosen path; any other type throws
     * ClassCastException.
     */
    override fun invoke(resp: Any) {
        when (kind) {
            0 -> {
                val response = resp as ReadBookResponse
                val book = subject as Book
                // The response's parts replace the book's; if they are null or empty, nothing else
                // happens, not even a history entry.
                book.parts = response.parts
                val parts = book.parts
                if (!parts.isNullOrEmpty()) {
                    val sb = StringBuffer("")
                    val partList = book.parts
                    val scope = GlobalScope
                    if (partList != null) {
                        for ((index, it) in partList.withIndex()) {
                            it.bookId = book.bookId
                            // Ranges chain from the previous part's end: contents of length 5 and
                            // 3 give 0 to 5 and 5 to 8. A null content counts as the four
                            // characters of "null", as does what sb.append adds.
                            if (index == 0) {
                                it.partStart = 0
                                it.partEnd = it.content.toString().length
                            } else {
                                val parts2 = book.parts!!
                                it.partStart = parts2[index - 1].partEnd
                                it.partEnd = it.content.toString().length + it.partStart
                            }
                            sb.append(it.content)

                            val partId = BookRepository.buildPartId(index, book.bookId)
                            // A null content is saved as an empty string, even though its range
                            // above counts "null".
                            val partContent = it.content ?: ""
                            val bookPartContent = BookPartContent(partId, partContent)
                            // When blocking, each part is saved before the next is handled;
                            // otherwise each save is launched without waiting.
                            if (immedate) {
                                runBlocking {
                                    BookRepository.savePartContent(bookPartContent)
                                }
                            } else {
                                scope.launch(Dispatchers.IO) {
                                    BookRepository.savePartContent(bookPartContent)
                                }
                            }
                        }
                    }
                    // Runs after the loop, so sb holds every part's content in order.
                    if (immedate) {
                        runBlocking {
                            BookRepository.updateBookContentSuspend(book, sb)
                        }
                    } else {
                        scope.launch(Dispatchers.IO) {
                            BookRepository.updateBookContentSuspend(book, sb)
                        }
                    }
                    if (immedate) {
                        runBlocking {
                            BookRepository.clearBookParts(book)
                        }
                    } else {
                        scope.launch(Dispatchers.IO) {
                            BookRepository.clearBookParts(book)
                        }
                    }
                    // Runs right after the saves finish or are launched, whichever the flag chose.
                    BookReadCacheHistory.INSTANCE.addHistory(book.id())
                }
            }
            else -> {
                val response = resp as ReadMarkNumResponse
                val fragment = subject as ReadMarkFragment
                // Only when the flag is true and the type is not "bookmark". Precedence is
                // thought, then question, then highlight: counts 0, 2 and 5 give "question", and
                // all zero keep the current type.
                if (immedate && fragment.markType != "bookmark") {
                    fragment.markType = when {
                        response.thought > 0 -> "thought"
                        response.question > 0 -> "question"
                        response.highlight > 0 -> "highlight"
                        else -> fragment.markType
                    }
                    fragment.updateMarkNum(response)
                }
                // Runs on both branches, whether or not the counts were updated.
                fragment.setMarkNumUI()
            }
        }
    }
}
