package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.database.PaxRoomDatabase
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BilingualStatusResponse
import com.mobile.shannon.pax.entity.read.BookCatalogue
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.BookPartContent
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.entity.read.ReadBookResponse
import com.mobile.shannon.pax.entity.read.ReadMarkCreateRequest
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo
import com.mobile.shannon.pax.entity.read.ReadMarkExportRequest
import com.mobile.shannon.pax.entity.read.ReadMarkExportResponse
import com.mobile.shannon.pax.entity.read.ReadMarkModifyRequest
import com.mobile.shannon.pax.entity.read.ReadMarkNumResponse
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.read.SubtitleResponse

/**
 * Books kept on the device. The text of each part of a book is stored apart from the book, one
 * row per part (BookDao's parts), under buildPartId.
 */
object BookRepository {
    /** The books loaded whole (loadBook), in the app's database: the cached books. */
    private val bookDao get() = PaxRoomDatabase.getInstance().getBookDao()

    /** The account's bilingual-reading status, as last fetched by requestBilingualStatus; null before. */
    var bilingualStatus: BilingualStatusResponse? = null

    /** Fetches the bilingual-reading status (GET bilingual_status); a failed request keeps the last one. */
    suspend fun requestBilingualStatus() {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).updateBilingualStatus()
        }
        if (result is SuccessResult) bilingualStatus = result.data
    }

    /** Part index -1 stands for the whole book's text. */
    fun buildPartId(index: Int, bookId: String): String = "${bookId}_$index"

    /** Hands callback the stored text of that part, or null when none is stored. */
    suspend fun queryBookPartContent(bookId: String, index: Int, callback: (BookPartContent?) -> Unit) {
        callback(bookDao.queryPart(buildPartId(index, bookId)))
    }

    /**
     * Fetches the book's parts (discover/read_book), stores each part's text under its index for
     * queryBookPartContent and hands callback the book with them. A failed request calls nothing.
     */
    suspend fun loadBook(book: Book, callback: (Book?) -> Unit) {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getReadBook(book.bookId, 0, book.partNum, null, null)
        }
        if (result is SuccessResult) {
            book.parts = result.data.parts
            book.parts?.forEachIndexed { i, part -> savePartContent(BookPartContent(buildPartId(i, book.bookId), part.content())) }
            saveBook(book)
            callback(book)
        }
    }

    /**
     * Loads the book's parts as loadBook does and keeps the whole text under part -1 (Book.content
     * reads it there); callback gets the book. With save, the book is kept among the cached books.
     */
    suspend fun loadBookContent(book: Book, save: Boolean, callback: (Book?) -> Unit) {
        var loaded: Book? = null
        loadBook(book) { loaded = it }
        val done = loaded ?: return
        updateBookContentSuspend(done, done.parts.orEmpty().joinToString("\n") { it.content() })
        if (!save) bookDao.delete(done)
        callback(done)
    }

    /** The cached book bookId (as loadBook kept it, its parts and pages), or null. */
    suspend fun queryBookById(bookId: String): Book? = bookDao.queryBook(bookId)

    /** Hands callback the cached books, the last loaded first. */
    suspend fun queryAllBooks(callback: (List<Book>?) -> Unit) {
        callback(bookDao.queryAllBooks())
    }

    /** Drops the cached book and the stored text of its parts. */
    suspend fun deleteBook(book: Book) {
        bookDao.delete(book)
        // Part -1 is the whole text (loadBookContent).
        for (i in -1 until (book.parts?.size ?: 0)) bookDao.deletePart(buildPartId(i, book.bookId))
    }

    /** Stores the book, its parts as they are, among the cached books (queryAllBooks lists them). */
    suspend fun saveBook(book: Book) = bookDao.insert(book)

    /** Stores the text of one part under its partId, where queryBookPartContent reads it. */
    suspend fun savePartContent(part: BookPartContent) = bookDao.insertPart(part)

    suspend fun deleteAllBooks() {
        bookDao.deleteAll()
        bookDao.deleteAllParts()
    }

    /** Stores text as the whole book's (part -1), where Book.content reads it. */
    suspend fun updateBookContentSuspend(book: Book, text: CharSequence) = savePartContent(BookPartContent(buildPartId(-1, book.bookId), text.toString()))

    /** Drops the parts' text from the cached book (ClearBookPartsJob); each part's text stays stored apart. */
    suspend fun clearBookParts(book: Book) = clearBookPartsJob(book)

    /** The texts read (ReadResponse), in the app's database: the cached articles. */
    private val readDao get() = PaxRoomDatabase.getInstance().getReadResponseDao()

    suspend fun saveReadResponse(read: ReadResponse) = readDao.insert(read)

    /** Hands callback the cached texts, the last read first. */
    suspend fun queryAllReads(callback: (List<ReadResponse>) -> Unit) {
        callback(readDao.queryAll())
    }

    suspend fun deleteReadResponse(read: ReadResponse, callback: () -> Unit) {
        readDao.delete(read)
        callback()
    }

    suspend fun clearReadResponses(callback: () -> Unit) {
        readDao.deleteAll()
        callback()
    }

    /**
     * Creates a read mark of markType (readmark/createV2) on originContent in readType/readId;
     * completion gets the response with the new mark's id. A failed request shows its error and calls nothing.
     */
    suspend fun requestBookInfoRemote(
        readId: String?, readType: String?, content: String?, originContent: String?, position: Int?,
        start: Int?, end: Int?, isOpen: Boolean, title: String?, markType: String,
        completion: (CreateReadMarkResponse) -> Unit
    ) {
        val request = ReadMarkCreateRequest(readId, readType, markType, content, originContent, position, start, end, isOpen, title)
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).createReadMark(request)
        }
        if (result is SuccessResult) completion(result.data)
    }

    /** Fetches read mark markId (GET readmark/readmarkInfo); provider runs when it answers, callback with the mark if it came. */
    suspend fun requestBookPart(markId: Int, provider: () -> Any?, callback: (Any?) -> Unit) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).getReadMarkDetail(markId, null)
        }
        provider()
        if (result is SuccessResult) callback(result.data)
    }

    /**
     * Fetches the marks on start..end of readType/readId (GET readmark/queryMarkClauses; null bounds:
     * the whole text): the thoughts counted and the marked clauses; a failed request calls nothing.
     */
    suspend fun requestNewsReadInfo(readId: String?, readType: String?, start: Int?, end: Int?, callback: (ReadMarkClausesInfo) -> Unit) {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getMarkClauses(readId, readType, start, end)
        }
        if (result is SuccessResult) callback(result.data)
    }

    /**
     * Fetches read marks (GET readmark/queryMarkList): of a text (readId, readType) or, with none,
     * the user's ("my") or everyone's public ones ("all"), of type; a failed request calls nothing.
     */
    suspend fun requestReadUpload(
        readId: String? = null, readType: String? = null, filter: String? = null, startIdx: Int? = null, endIdx: Int? = null,
        listPosition: Int? = null, searchContent: String? = null, start: Int? = null, limit: Int? = null, type: String? = null,
        completion: (QueryReadMarksResponse) -> Unit
    ) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).getReadMarkList(readId, readType, filter, startIdx, endIdx, listPosition, searchContent, start, limit, type)
        }
        if (result is SuccessResult) completion(result.data)
    }

    /** Sets the text of the user's mark markId (PUT readmark/modify); a failed request shows its error and calls nothing. */
    suspend fun requestSpeech(markId: Int, text: String, completion: (BasicResponse) -> Unit) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).modifyReadMark(ReadMarkModifyRequest(markId, text))
        }
        if (result is SuccessResult) completion(result.data)
    }

    /** requestSpeech for a completion that takes no answer (ReadMarkStatusUpdater's CollectionActionHandler). */
    @JvmName("requestSpeechThen")
    suspend fun requestSpeech(markId: Int, text: String?, completion: () -> Any?) = requestSpeech(markId, text ?: "") { _: BasicResponse -> completion() }

    /** Deletes the user's mark markId (DELETE readmark/delete); a failed request shows its error and calls nothing. */
    suspend fun requestVipStatus(markId: Int, completion: (BasicResponse) -> Unit) {
        val result = UserSession.handleApiCall(true) { ApiConfig.container.create(ReadApi::class.java).deleteReadMark(markId) }
        if (result is SuccessResult) completion(result.data)
    }

    /** Fetches the replies to the mark whose comment is commentId (GET readmark/openMarkReply), oldest first. */
    suspend fun requestRecommend(commentId: Int, callback: (List<ReadMarkReply>) -> Unit) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(ReadApi::class.java).getMarkReplies(commentId) }
        if (result is SuccessResult) callback(result.data)
    }

    /** Fetches how many marks of each kind the text has (GET readmark/queryMarkTotal); a failed request calls nothing. */
    suspend fun requestBookById(readId: String?, readType: String?, completion: (ReadMarkNumResponse) -> Unit) {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getMarkTotal(readId, readType, null, null, null, null)
        }
        if (result is SuccessResult) completion(result.data)
    }

    /** Exports the user's thoughts on the text to a new document of My works (POST readmark/toDoc); completion gets its id. */
    suspend fun requestDictionary(readId: String?, readType: String?, completion: (ReadMarkExportResponse) -> Unit) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).exportReadMarksToDoc(ReadMarkExportRequest(readId, readType))
        }
        if (result is SuccessResult) completion(result.data)
    }

    /** Fetches page `page` of the featured thoughts (GET readmark/queryFeaturedThoughtList, pageSize a page); a failed request calls nothing. */
    suspend fun getBookAigcPage(page: Int, pageSize: Int, callback: (List<ReadMark>) -> Unit) {
        val result = UserSession.handleApiCall(true) { ApiConfig.container.create(ReadApi::class.java).getFeaturedThoughts(page * pageSize, pageSize) }
        if (result is SuccessResult) callback(result.data)
    }

    /** Fetches the user's replies to read marks (GET readmark/queryReadMarkReplyList); a failed request calls nothing. */
    suspend fun requestQaPage(offset: Int, limit: Int, complete: (List<ReadMarkReply>) -> Unit) {
        val result = UserSession.handleApiCall(true) { ApiConfig.container.create(ReadApi::class.java).getReadMarkReplyList(offset, limit) }
        if (result is SuccessResult) complete(result.data)
    }

    /** Fetches the book bookId (GET discover/bookInfo) for callback; a failed request calls nothing. */
    suspend fun requestSampleStatus(bookId: String, callback: (Book?) -> Unit) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(ReadApi::class.java).getBookDetail(bookId) }
        if (result is SuccessResult) callback(result.data)
    }

    /** Fetches the catalogue of bookId (GET discover/bookCatalogue); a failed request calls nothing. */
    suspend fun requestBookDetail(bookId: String, callback: (List<BookCatalogue>?) -> Unit) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(ReadApi::class.java).getBookCatalogue(bookId) }
        if (result is SuccessResult) callback(result.data)
    }

    /** Fetches what the book info page shows of bookId (GET discover/bookInfo); a failed request calls nothing. */
    suspend fun requestBookByIdRemote(bookId: String, callback: (BookInfo?) -> Unit) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(ReadApi::class.java).getBookInfo(bookId) }
        if (result is SuccessResult) callback(result.data)
    }

    /**
     * Fetches length parts of the book from part start: a "txt" book from the user's store
     * (store/read_txt), any other from discover/read_book. A failed request calls nothing.
     */
    suspend fun requestBookContent(start: Int, length: Int, bookId: String, bookType: String, callback: (ReadBookResponse) -> Unit) {
        val api = ApiConfig.container.create(ReadApi::class.java)
        val result = UserSession.handleApiCall(false) {
            if (bookType == "txt") api.getTxtRead(bookId, start, length, null, null) else api.getReadBook(bookId, start, length, null, null)
        }
        if (result is SuccessResult) callback(result.data)
    }

    /**
     * Fetches one page of the brief flow (GET discover/mobile_stream) of discoverType, starting at
     * discoverId on page 0. callback gets page 0 as the whole list and each item of a later page
     * alone; true when a page has no items (the flow has ended), false when the request failed.
     */
    suspend fun requestAigcResult(discoverId: String, discoverType: String, page: Int, callback: (Any) -> Unit) {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getMobileStream(discoverId, discoverType, page)
        }
        when {
            result !is SuccessResult -> callback(false)
            result.data.isEmpty() -> callback(true)
            page == 0 -> callback(result.data)
            else -> result.data.forEach(callback)
        }
    }

    /** Requests readType/readId from the server (GET discover/read); onSuccess, when given, gets the answer. */
    suspend fun requestNewsRead(readType: String, readId: String, onSuccess: ((ReadResponse) -> Unit)? = null) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(ReadApi::class.java).getRead(readType, readId, null, null, null) }
        if (result is SuccessResult) onSuccess?.invoke(result.data)
    }

    /** Fetches the subtitles of part partId of readId (GET discover/subtitle); a failed request calls nothing. */
    suspend fun requestAigcDetail(readId: String, readType: String?, partId: Int, callback: (SubtitleResponse) -> Unit) {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getSubtitle(readId, readType, partId, null, null)
        }
        if (result is SuccessResult) callback(result.data)
    }
}
