/*
 * Keeps the app's word data: it sends dictionary and vocabulary requests through DictionaryApi and
 * holds the user's word records in Cache.vocabInfos, which most checks and updates here read and
 * change in place. Word lookups go through three tiers: an in-memory translation set, then the
 * Room WordDao, then the network, and network results are written back into both. Changes to the
 * word list or to mastered state go into Cache.vocabInfos first and are posted on the EventBus, so
 * screens update before any server reply. loadVocabulary replaces the whole cache from the server
 * and sets vocabLoaded; clearUserWords empties it again.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.WordEntity
import android.util.Log
import api.ApiConfig
import api.DictionaryApi
import app.dao.WordDao
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.database.PaxRoomDatabase
import com.mobile.shannon.pax.entity.dictionary.AddWordToDictionaryRequest
import com.mobile.shannon.pax.entity.dictionary.PatchDeleteWordsRequest
import com.mobile.shannon.pax.entity.dictionary.QueryWordsByPatchRequest
import com.mobile.shannon.pax.entity.dictionary.VocabListWithInfo
import com.mobile.shannon.pax.entity.dictionary.WordInfo
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import com.mobile.shannon.pax.entity.dictionary.WordsRequest
import com.mobile.shannon.pax.entity.event.MasterWordChangeEvent
import com.mobile.shannon.pax.entity.word.WordBook
import com.mobile.shannon.pax.entity.event.MyVocabularyInfoUpdateEvent
import com.mobile.shannon.pax.entity.event.MyWordListChangeEvent
import com.mobile.shannon.pax.study.word.wordrecite.ClearWordMasteredCoroutine
import com.mobile.shannon.pax.study.word.wordrecite.ClearWordReviewCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A single shared instance; executeRequest and handleApiCall, used by every network method below,
 * come from PaxRequestHelper and return a ServiceResult that callers check for SuccessResult.
 */
object WordRepository : PaxRequestHelper() {

    /**
     * The service is built on the first read of wordService, with no locking around that first
     * build (LazyThreadSafetyMode.NONE).
     */
    private val wordServiceLazy = lazy(LazyThreadSafetyMode.NONE) { ApiConfig.instance.createService(DictionaryApi::class.java) as DictionaryApi }

    val wordService: DictionaryApi by wordServiceLazy

    // The requests the methods below send, each one call of wordService.
    private suspend fun wordQueryReportRequest(word: String?) = wordService.reportWordQuery(word)
    // The lookup itself adds nothing to the word book: recordWordQuery does that on the third query.
    private suspend fun wordTranslationRequest(text: String) = wordService.getYoudaoTranslation(text, true)
    private suspend fun wordsRequest(words: ArrayList<String>) = wordService.queryWordsByPatch(QueryWordsByPatchRequest(words))
    private suspend fun translateRequest(word: String?, description: String?, from: String?) = wordService.translateWord(word, description, from)
    private suspend fun vocabListRequest() = wordService.getVocabListWithInfo()
    private suspend fun submitWordRequest(word: String): Any = wordService.submitWord(WordsRequest(listOf(word)))
    private suspend fun explanationRequest(word: String?) = wordService.getWordExplanation(word)
    private suspend fun infoRequest(word: String?) = wordService.getWordInfo(word)
    private suspend fun addWordRequest(word: String, srcPage: String): Any = wordService.addWord(AddWordToDictionaryRequest(word, srcPage))
    private suspend fun deleteWordsRequest(words: List<String?>?): Any = wordService.deleteWords(PatchDeleteWordsRequest(words))
    private suspend fun wordbookRequest() = wordService.getWordbook()
    private suspend fun wordPageRequest(page: Int) = wordService.getWordPage(page)
    private suspend fun commentWordsRequest(commentWords: ArrayList<String>) = wordService.getCommentWords(WordsRequest(commentWords))
    private suspend fun syncWordsRequest(words: ArrayList<String>) = wordService.syncWords(WordsRequest(words))

    /**
     * Taken from the database singleton when this object is first touched, not per call.
     */
    private val wordDao: WordDao = PaxRoomDatabase.getInstance().getWordDao()

    /**
     * Translations already found in this process, whether from the database or the network. A
     * CopyOnWriteArraySet lets lookups iterate while background coroutines add entries. Nothing in
     * this object ever clears it.
     */
    private val translationCache = CopyOnWriteArraySet<WordTranslation>()

    /**
     * How many times each not-yet-added word was looked up with isAdd in this process. It lives
     * only in memory, so counts start from zero on each launch. Access is synchronized on the map
     * itself.
     */
    private val queryCounts = HashMap<String, Int>()

    /**
     * Reads the asset "wordlib/<filename>" and joins its lines with no separator, so lines "a" and
     * "b" give "ab". On an IOException it returns whatever was read before the failure, which may
     * be empty. A null filename throws at the !! and is not caught.
     */
    fun readWordLibrary(filename: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = PaxApplication.getPaxApplication().assets
            BufferedReader(InputStreamReader(assetManager.open("wordlib/" + filename!!))).use { bf ->
                while (true) {
                    val line = bf.readLine() ?: break
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Counting is skipped for null, blank or already-added words, but the report request is still
     * sent for them. For a new word, the first and second queries raise its count to 1 and 2, and
     * the third reaches 3 and adds it locally; after that, isWordAdded is true, so it is not
     * counted again.
     */
    private suspend fun recordWordQuery(word: String?): ServiceResult<*> {
        word?.let {
            if (it.isBlank() || isWordAdded(it)) {
                return@let
            }
            // The lock is needed because queryWord launches this on Dispatchers.IO, so several
            // calls can update the map at once.
            val count = synchronized(queryCounts) {
                val c = (queryCounts[it] ?: 0) + 1
                queryCounts[it] = c
                c
            }
            if (count >= 3) {
                // Words queried three times are added to the word list automatically
                addWordToList(it)
            }
        }
        // Record word query
        val result = executeRequest { wordQueryReportRequest(word) }
        if (result is SuccessResult<*>) {
            Log.e("pitaya", "lmorgan report $word")
        }
        return result
    }

    /**
     * True only after a successful loadVocabulary; clearUserWords sets it back to false.
     */
    var vocabLoaded = false
        private set

    /** A new session (or none, at logout) keeps nothing of the last user's words. */
    fun clearUserWords() {
        StudyDataRepository.customWordBooks = emptyList()
        Cache.vocabInfos.clear()
        vocabLoaded = false
    }

    /**
     * Local only: for each word it clears mastered on the first matching record, or adds a new
     * record with just the word and mastered false. One event carries the whole list with action
     * "delete". No request is sent here; syncUnmasteredWord does that.
     */
    fun unmasterWords(words: List<String>?) {
        if (!words.isNullOrEmpty()) {
            for (word in words) {
                var isFound = false
                for (info in Cache.vocabInfos) {
                    if (info.word == word) {
                        isFound = true
                        Cache.vocabInfos.firstOrNull { it.word == word }?.mastered = false
                        break
                    }
                }
                if (!isFound) {
                    Cache.vocabInfos.add(WordInfo(word, mastered = false))
                }
            }
            EventBus.getDefault().post(MasterWordChangeEvent(words, "delete"))
        }
    }

    /**
     * Mirror of unmasterWords: it sets mastered true, or adds a mastered record, and then posts
     * one "add" event for the whole list.
     */
    fun masterWords(words: ArrayList<String>?) {
        if (!words.isNullOrEmpty()) {
            for (word in words) {
                var isFound = false
                for (info in Cache.vocabInfos) {
                    if (info.word == word) {
                        isFound = true
                        Cache.vocabInfos.firstOrNull { it.word == word }?.mastered = true
                        break
                    }
                }
                if (!isFound) {
                    Cache.vocabInfos.add(WordInfo(word, mastered = true))
                }
            }
            EventBus.getDefault().post(MasterWordChangeEvent(words, "add"))
        }
    }

    /** The recite summary's tag tap: the word back into study, or mastered, on the server. */
    suspend fun syncUnmasteredWord(word: String) = ClearWordReviewCoroutine(word)()

    /**
     * Server-side counterpart of the line above, marking the word mastered.
     */
    suspend fun syncMasteredWord(word: String) = ClearWordMasteredCoroutine(word)()

    /**
     * Local only; addWordRemote pairs this with the server request. add_time is stored in seconds.
     * An existing record just gets a new add_time, so re-adding a word moves it in a time sort
     * instead of creating a duplicate.
     */
    fun addWordToList(word: String?, source: String? = null) {
        word?.let {
            if (!it.isBlank()) {
                Cache.vocabInfos.firstOrNull { info -> info.word == it }?.also { info ->
                    info.add_time = System.currentTimeMillis() / 1000
                } ?: kotlin.run {
                    Cache.vocabInfos.add(
                            WordInfo(
                                    word = it,
                                    add_time = System.currentTimeMillis() / 1000
                            )
                    )
                }
                EventBus.getDefault().post(MyWordListChangeEvent("add", mutableListOf(it), source))
            }
        }
    }

    /**
     * Returns -1 when the word has no record. A record that was never added returns its stored
     * add_time, which is 0 after deleteWords.
     */
    fun getWordAddTime(word: String?): Long {
        val info = Cache.vocabInfos.firstOrNull { it.word == word }
        if (info != null) {
            return info.add_time
        }
        return -1L
    }

    /**
     * Same lookup as getWordAddTime, for learn_time, with -1 when there is no record.
     */
    fun getWordLearnTime(word: String?): Long {
        val info = Cache.vocabInfos.firstOrNull { it.word == word }

        if (info != null) {
            return info.learn_time
        }
        return -1L
    }

    /**
     * Keeps the words that are not mastered; a word with no record counts as not mastered. If
     * every word is mastered, the full input is returned. Example: with "a" mastered, ["a","b"]
     * gives ["b"]; with both mastered, it gives ["a","b"]. Null or empty input gives an empty
     * list.
     */
    fun filterNotMastered(words: List<String>?): ArrayList<String> {
        if (!words.isNullOrEmpty()) {
            val filteredWords = mutableListOf<String>()
            val notMasteredBeforeWords = mutableListOf<String>()

            for (it in words) {
                if (isWordUnmastered(it)) {
                    notMasteredBeforeWords += it
                }
            }

            filteredWords += notMasteredBeforeWords
            if (filteredWords.isEmpty()) {
                filteredWords += words
            }

            return ArrayList(filteredWords)
        }
        return ArrayList()
    }

    /**
     * Added means a record with add_time > 0. deleteWords sets add_time to 0 and keeps the record,
     * so a deleted word keeps its mastered and learn state but reads as not added.
     */
    fun isWordAdded(word: String?): Boolean {
        Cache.vocabInfos.find { it.word == word }?.let {
            return Cache.vocabInfos.any { info -> info.word == word && info.add_time > 0 }
        }
        return false
    }

    /** Adds the entry's word to the word book (source "dictionary"), or removes it when it is there. */
    suspend fun toggleWordBook(entity: WordEntity) {
        val word = entity.query ?: return
        if (isWordAdded(word)) deleteWords(listOf(word)) else addWordRemote(word, "dictionary")
    }

    /**
     * False for a word with no record.
     */
    fun isWordMastered(word: String?): Boolean {
        return Cache.vocabInfos.any { info -> info.word == word && info.mastered }
    }

    /**
     * True for a word with no record, unlike isWordMastered's false, so unknown words are treated
     * as still to learn.
     */
    fun isWordUnmastered(word: String?): Boolean {
        Cache.vocabInfos.find { it.word == word }?.let {
            return Cache.vocabInfos.any { info -> info.word == word && !info.mastered }
        }
        return true
    }

    /**
     * Learning needs a record that is not mastered and has been studied at least once (learn_time
     * > 0).
     */
    fun isWordLearning(word: String?): Boolean {
        return Cache.vocabInfos.any { info -> info.word == word && !info.mastered && info.learn_time > 0 }
    }

    /**
     * Only records with add_time > 0 are listed. An unknown or unset PaxPrefs.wordListSort falls
     * back to ascending alphabetical order. Letters are compared in lowercase, and sortBy is
     * stable, so ties keep their cache order.
     */
    fun getSortedAddedWords(): ArrayList<String> {
        val vocabInfos = mutableListOf<WordInfo>()
        for (info in Cache.vocabInfos) {
            if (info.add_time > 0) {
                vocabInfos += info
            }
        }
        when (PaxPrefs.wordListSort) {
            "time_asc" ->
                vocabInfos.sortBy { it.add_time }
            "alphabet_desc" ->
                vocabInfos.sortByDescending { it.word.lowercase() }
            "time_desc" ->
                vocabInfos.sortByDescending { it.add_time }
            "alphabet_asc" ->
                vocabInfos.sortBy { it.word.lowercase() }
            else ->
                vocabInfos.sortBy { it.word.lowercase() }
        }

        val words = mutableListOf<String>()
        for (info in vocabInfos) {
            words += info.word
        }
        return ArrayList(words)
    }

    /**
     * The lookup order is: memory with the exact text, then lowercase; the database with exact,
     * then lowercase; and last the network with the original text. A cached entry counts only when
     * its info.youdao is set. onSuccess runs before the return. With isAdd, the query is recorded
     * in a background coroutine that is not awaited. An error result is returned without calling
     * onSuccess.
     */
    suspend fun queryWord(word: String, isAdd: Boolean = false, onSuccess: ((WordTranslationEntity?) -> Unit)? = null): ServiceResult<WordTranslationEntity>? {
        // Ignore soft hyphens
        val text = word.replace("\u00AD", "")

        val lowercaseText = text.lowercase()

        // 先从缓存中查找
        val translation = translationCache.firstOrNull { it.word == text } ?: translationCache.firstOrNull { it.word == lowercaseText }
        if (translation?.info?.youdao != null) {
            onSuccess?.invoke(translation.info)
            if (isAdd) {
                GlobalScope.launch(Dispatchers.IO) { recordWordQuery(text) }
            }
            return SuccessResult(translation.info)
        } else {
            // 从数据库中获取
            val localTranslation = queryWordLocal(text) ?: queryWordLocal(lowercaseText)
            if (localTranslation?.info?.youdao != null) {
                onSuccess?.invoke(localTranslation.info)
                if (isAdd) {
                    GlobalScope.launch(Dispatchers.IO) { recordWordQuery(text) }
                }
                return SuccessResult(localTranslation.info)
            } else {
                // 调API获取
                val result: ServiceResult<WordTranslationEntity>? = handleApiCall(false) {
                    // The request uses the cleaned text in its original case, not lowercaseText.
                    wordTranslationRequest(text)
                }
                try {
                    when (result) {
                        is SuccessResult -> {
                            onSuccess?.invoke(result.data)
                            val data = result.data

                            // 保存到本地缓存
                            translationCache += WordTranslation(data.youdao?.query ?: text, data)
                            // 保存到数据库
                            wordDao.addWord(WordTranslation(data.youdao?.query ?: text, data))

                            if (isAdd) {
                                GlobalScope.launch(Dispatchers.IO) { recordWordQuery(text) }
                            }

                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    // A failed save is only logged; the successful result is still returned to the
                    // caller.
                    Log.e("pitaya", "queryWord save error.")
                }
                return result
            }
        }
    }

    /**
     * On a hit, the entry is also put in translationCache, so the next lookup for it stays in
     * memory. Any error gives null, which queryWord treats as a miss.
     */
    suspend fun queryWordLocal(word: String): WordTranslation? {
        return try {
            wordDao.findWord(word)?.also {
                translationCache += it
            }
        } catch (e: Throwable) {
            Log.e("pitaya", "queryWordLocal error.")
            null
        }
    }


    /**
     * Batch version of the tiered lookup. Example: for ["a","b","c"], with "a" in memory and "b"
     * in the database, only ["c"] is requested. The result is always a SuccessResult, even when
     * the network call fails, and then holds only what the local tiers found. Its order follows
     * the tiers, not the input.
     */
    suspend fun queryWords(words: ArrayList<String>): ServiceResult<List<WordTranslation>> {
        val resultList = mutableListOf<WordTranslation>()
        resultList += translationCache.filter { word -> word.word in words }
        val translationListLocalQueryFilter = arrayListOf<String>().also {
            words.forEach { word ->
                if (resultList.none { word == it.word }) {
                    it += word
                }
            }
        }
        queryWordsLocalByPattern(translationListLocalQueryFilter)?.let { list ->
            resultList += list
        }

        val remoteQueryList = arrayListOf<String>().also {
            words.forEach { word ->
                if (resultList.none { word == it.word }) {
                    it += word
                }
            }
        }
        // Everything was found locally, so no request is made.
        if (remoteQueryList.isEmpty()) return SuccessResult(resultList)

        val result: ServiceResult<List<WordTranslation>> = handleApiCall(false) { wordsRequest(remoteQueryList) }
        when (result) {
            is SuccessResult -> {
                // 添加到结果集中
                resultList += result.data
                // 添加到缓存中
                translationCache += result.data
                // 添加到数据库中
                try {
                    wordDao.addWords(result.data)
                } catch (e: Throwable) {
                    // Saving to the database is optional
                }
            }
            else -> {}
        }
        return SuccessResult(resultList)
    }

    /**
     * runCatching is inline, so return list leaves the whole function with the DAO's list, which
     * may be empty. Null is returned only after an exception has been logged.
     */
    suspend fun queryWordsLocalByPattern(words: ArrayList<String>): List<WordTranslation>? {
        kotlin.runCatching {
            val list = wordDao.queryWordTranslations(words)
            if (!list.isNullOrEmpty()) {
                translationCache += list
            }
            return list
        }.onFailure {
            Log.e("pitaya", "queryWordsLocalByPatch error.")
        }
        return null
    }


    /**
     * An ErrorResult passes its (code, message) pair to onError; any other non-success result
     * passes null. The from value given here is handed back to onSuccess.
     */
    suspend fun fetchWordTranslation(
        word: String?,
        description: String? = null,
        from: String? = null,
        onSuccess: ((WordTranslation?, String?) -> Unit)? = null,
        onError: ((Pair<Int, String?>?) -> Unit)? = null
    ): ServiceResult<WordTranslation>? {
        val result: ServiceResult<WordTranslation> = executeRequest {
            translateRequest(word = word, description = description, from = from)
        }
        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data, from)
            }
            is ErrorResult -> {
                onError?.invoke(result.exception.code to result.exception.message)
            }
            else -> onError?.invoke(null)
        }
        return result
    }

    /**
     * Success replaces all of Cache.vocabInfos with the server list, posts the update event and
     * then calls onSuccess. On failure, the cache and vocabLoaded stay as they were.
     */
    suspend fun loadVocabulary(onSuccess: ((VocabListWithInfo?) -> Unit)? = null): ServiceResult<VocabListWithInfo>? {
        val result: ServiceResult<VocabListWithInfo>? = handleApiCall(false) { vocabListRequest() }
        when (result) {
            is SuccessResult -> {
                Cache.vocabInfos.clear()
                Cache.vocabInfos.addAll(result.data.list)
                vocabLoaded = true
                EventBus.getDefault().post(MyVocabularyInfoUpdateEvent())
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }

        return result
    }

    /**
     * Sends the word as a one-element WordsRequest; onSuccess runs only on success.
     */
    suspend fun submitWord(word: String, onSuccess: (() -> Unit)? = null): ServiceResult<Any>? {
        val result: ServiceResult<Any> = executeRequest { submitWordRequest(word = word) }
        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke()
            }
            else -> {}
        }
        return result
    }

    /**
     * onSuccess receives the explanation only when the request succeeds; the result is returned
     * either way.
     */
    suspend fun fetchWordExplanation(word: String?, onSuccess: ((WordExplanation?) -> Unit)? = null): ServiceResult<WordExplanation>? {
        val result: ServiceResult<WordExplanation> = executeRequest { explanationRequest(word = word) }
        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    /**
     * Fetches the server's WordInfo for one word; it does not update Cache.vocabInfos.
     */
    suspend fun fetchWordInfo(word: String?, onSuccess: ((WordInfo?) -> Unit)? = null): ServiceResult<WordInfo>? {
        val result: ServiceResult<WordInfo> = executeRequest { infoRequest(word = word) }

        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }

        return result
    }

    /**
     * The local add and its event happen before the request, so the word shows as added even if
     * the request then fails. onSuccess waits for a successful reply.
     */
    suspend fun addWordRemote(word: String, srcPage: String, onSuccess: (() -> Unit)? = null): ServiceResult<Any>? {
        addWordToList(word, srcPage)
        val result: ServiceResult<Any> = executeRequest { addWordRequest(word, srcPage) }

        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke()
            }
            else -> {}
        }

        return result
    }

    /**
     * Local removal sets add_time to 0 rather than dropping the record. A null or empty list
     * changes nothing locally and posts no event, but still calls onSuccess and sends the request.
     * onSuccess is called before the request, whatever its outcome.
     */
    suspend fun deleteWords(words: List<String?>?, onSuccess: (() -> Unit)? = null): ServiceResult<Any>? {
        if (!words.isNullOrEmpty()) {
            for (word in words) {
                Cache.vocabInfos.firstOrNull { it.word == word }?.add_time = 0
            }
            EventBus.getDefault().post(MyWordListChangeEvent("delete", words, null))
        }

        onSuccess?.invoke()

        return executeRequest { deleteWordsRequest(words = words) }
    }

    /**
     * The word book list comes straight from the server and is not merged into Cache.vocabInfos.
     */
    suspend fun loadWordbook(onSuccess: ((ArrayList<String>?) -> Unit)? = null): ServiceResult<ArrayList<String>>? {
        val result: ServiceResult<ArrayList<String>> = executeRequest { wordbookRequest() }

        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }

        return result
    }

    /**
     * Passes the page number through unchanged; onSuccess only on success.
     */
    suspend fun loadWordPage(page: Int, onSuccess: ((WordPage?) -> Unit)? = null): ServiceResult<WordPage>? {
        val result: ServiceResult<WordPage> = executeRequest { wordPageRequest(page = page) }

        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }

        return result
    }

    /**
     * Sends the given words as one WordsRequest; onSuccess only on success.
     */
    suspend fun loadCommentWords(commentWords: ArrayList<String>, onSuccess: ((CommentWords?) -> Unit)? = null): ServiceResult<CommentWords>? {
        val result: ServiceResult<CommentWords> = executeRequest { commentWordsRequest(commentWords = commentWords) }

        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }

        return result
    }

    /**
     * Used by syncWordsRecord with a single word; the reply is handed to onSuccess without
     * touching the cache.
     */
    suspend fun syncWords(words: ArrayList<String>, onSuccess: ((SyncResult?) -> Unit)? = null): ServiceResult<SyncResult>? {
        val result: ServiceResult<SyncResult> = executeRequest { syncWordsRequest(words = words) }

        when (result) {
            is SuccessResult -> {
                onSuccess?.invoke(result.data)
            }
            else -> {}
        }

        return result
    }

    /** Records word as studied now: its learn time here at once, then on the server (dict/vocab/sync). */
    suspend fun syncWordsRecord(word: String) {
        // If the word has no record, nothing changes locally, but the sync request is still sent.
        Cache.vocabInfos.firstOrNull { it.word == word }?.learn_time = System.currentTimeMillis() / 1000
        // The sync result is ignored here; failures are not reported to the caller.
        syncWords(arrayListOf(word))
    }

    /** A word book with its words: a built-in one read from its asset file, else the user's own. */
    fun getWordBookById(id: Int): WordBook {
        // When no list info exists for the id, the name and description are empty strings, while
        // the words still come from getWordsForList.
        val info = PaxDatabaseHolder.findWordListInfo(id)
        return WordBook(id, info?.fileName ?: "", info?.desc ?: "", PaxDatabaseHolder.getWordsForList(id, 0))
    }

    /** The user's own word books as last synced from the server (StudyDataRepository.syncCustomWordBooks). */
    fun getCustomWordBooks(): List<WordBook> = StudyDataRepository.customWordBooks.map {
        // Missing fields become 0, an empty string or an empty word list, so every custom book
        // maps to a WordBook.
        WordBook(it.id ?: 0, it.name ?: "", it.desc ?: "", it.words ?: emptyList())
    }
}
