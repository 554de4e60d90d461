/*
 * Keeps word lists for the study screens. Built-in lists load from text files in the app's assets,
 * and custom ones come from the Room word-list DAO or from StudyDataRepository. Loaded sets go
 * into an LRU cache keyed by list id. getWordSetForCategory only reads that cache, so a category
 * has words only after getWordsForList or loadWordListFromAssets has filled its id. Lookups by id
 * search a WordListInfo snapshot that is built once, while refreshLocalWordBooks and
 * fetchCustomWordLists build fresh lists and pass them to callbacks.
 */
package com.mobile.shannon.pax.controllers

import android.util.Log
import android.util.LruCache
import app.dao.WordListDao
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.database.PaxRoomDatabase
import com.mobile.shannon.pax.entity.read.WordCategoryLabels
import com.mobile.shannon.pax.entity.word.WordList
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.study.word.wordrecite.BuiltinWordBooks
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object PaxDatabaseHolder {

    /**
     * Holds at most 100 sets. When a set is evicted, category lookups for it return an empty set
     * until the list is loaded again.
     */
    val wordSetCache = LruCache<Int, Set<String>>(100)
    val wordListDao: WordListDao = PaxRoomDatabase.getInstance().getWordListDao()

    /** The app database (LazyValueFactory case 1). */
    fun getPaxDatabase() = PaxRoomDatabase.getInstance()

    /**
     * The default getter would be named getWordListInfos and clash with the function of that name
     * below, so renaming it avoids a JVM signature conflict.
     */
    @get:JvmName("wordListInfos")
    val wordListInfos by lazy {
        // This runs on first access only, so custom books that reach StudyDataRepository later are
        // not in this snapshot.
        getCustomWordLists()
    }

    // ============================== Custom Word Book ==============================
    suspend fun fetchCustomWordLists(onComplete: (List<WordListInfo>) -> Unit) {
        val wordLists = ArrayList<WordListInfo>()
        // The list is built inside the sync's completion callback, so onComplete sees the books as
        // they are after the sync.
        StudyDataRepository.syncCustomWordBooks(needAlert = false) {
            wordLists.addAll(getCustomWordLists())
            onComplete(wordLists)
        }
    }

    /**
     * This order sets the category order of refreshLocalWordBooks's result. The last entry is
     * included only while showCustomEntry is true.
     */
    private val categories = arrayListOf("ALL", "初高中", "四六级", "考研考博", "专四专八", "留学", "专升本", "法学医学", "自定义")

    private val showCustomEntry get() = StudyDataRepository.showCustomEntry

    /** The book selection's list (WordBookSelectCoroutine): the built-in books category by category, then the own books. */
    suspend fun refreshLocalWordBooks(callback: (ArrayList<WordListInfo>) -> Unit) {
        val wordBooksTemp = arrayListOf<WordListInfo>()
        for (category in categories) {
            if (category == "自定义" && !showCustomEntry) {
                continue
            }
            // Each category's built-in books are loaded on the IO dispatcher, and their word and
            // group counts are taken from the full word book.
            withContext(Dispatchers.IO) {
                val wordBooksInCategory = BuiltinWordBooks.getBuiltinWordBooksByCategory(category)
                wordBooksInCategory.forEach {
                    val wordBook = WordRepository.getWordBookById(it.id)
                    it.wordCount = wordBook.words.size
                    it.wordGroupCount = wordBook.wordGroupCount
                }
                wordBooksInCategory
            }.let {
                wordBooksTemp.addAll(it)
            }
        }
        // Custom books come after all built-in categories.
        if (showCustomEntry) {
            withContext(Dispatchers.IO) {
                val customWordBooks = ArrayList<WordListInfo>()
                WordRepository.getCustomWordBooks().forEach {
                    customWordBooks.add(
                        WordListInfo(
                            it.id,
                            it.bookName,
                            it.bookDesc,
                            it.bookName,
                            it.bookDesc,
                            it.words.size,
                            it.wordGroupCount
                        )
                    )
                }
                customWordBooks
            }.let { wordBooksTemp.addAll(it) }
        }
        callback(wordBooksTemp)
    }

    fun buildCategoryLabels(category: List<String>): ArrayList<WordCategoryLabels> =
        ArrayList<WordCategoryLabels>().apply {
            category.forEach { name ->
                val wordList = getWordSetForCategory(name).toSet()
                add(
                    WordCategoryLabels(
                        name, wordList
                    )
                )
            }

            // The loop has already added a MY_WORD label holding the user's added words, so a
            // MY_WORD request also gets a second MY_WORD label with null words at the end.
            if (category.contains("MY_WORD")) {
                add(
                    WordCategoryLabels(
                        "MY_WORD", null
                    )
                )
            }
        }

    fun getCustomWordLists(): ArrayList<WordListInfo> = ArrayList<WordListInfo>().apply {
        StudyDataRepository.customWordBooks.forEach {
            // Books with a null or non-positive id are skipped. A missing word_count becomes -1,
            // and a name "Daily" with desc "mine" gives the title "Daily [mine]".
            if (it.id != null && it.id > 0) {
                add(
                    WordListInfo(
                        it.id,
                        "${it.name} [${it.desc}]",
                        it.word_count?.toInt() ?: -1,
                        "custom",
                        it.name ?: "",
                        it.desc ?: "",
                    )
                )
            }
        }

        // The default books always follow the custom ones.
        addAll(DefaultWordBooks.wordListInfos)
    }

    fun getWordListInfos() = wordListInfos

    /** The word book list, which PaxCallback's case 12 refills with the user's books and the built-in ones. */
    fun getWordBookList() = wordListInfos

    fun getWordListInfo(wordListId: Int?) = findWordListInfo(wordListId)

    fun findWordListInfo(wordListId: Int?): WordListInfo? {
        return getWordListInfos().find { it.id == wordListId }
    }

    fun getWordSetForCategory(category: String?): Set<String> {
        if (category.isNullOrBlank()) {
            return emptySet()
        }

        // Each fixed code maps to one cached list id and reads only the cache, so an unloaded or
        // evicted list gives an empty set, as does an unknown name.
        return when (category) {
            "MY_WORD" -> {
                WordRepository.getSortedAddedWords().toSet()
            }

            "DE" -> wordSetCache.get(31) ?: emptySet()
            "GE" -> wordSetCache.get(27) ?: emptySet()
            "BEC" -> wordSetCache.get(26) ?: emptySet()
            "GRE" -> wordSetCache.get(4) ?: emptySet()
            "JMS" -> wordSetCache.get(30) ?: emptySet()
            "SAT" -> wordSetCache.get(7) ?: emptySet()
            "UCU" -> wordSetCache.get(32) ?: emptySet()
            "CET4" -> wordSetCache.get(18) ?: emptySet()
            "CET6" -> wordSetCache.get(15) ?: emptySet()
            "GMAT" -> wordSetCache.get(3) ?: emptySet()
            "NEMT" -> wordSetCache.get(25) ?: emptySet()
            "TEM4" -> wordSetCache.get(14) ?: emptySet()
            "TEM8" -> wordSetCache.get(24) ?: emptySet()
            "BASIC" -> wordSetCache.get(28) ?: emptySet()
            "IELTS" -> wordSetCache.get(6) ?: emptySet()
            "TOEFL" -> wordSetCache.get(10) ?: emptySet()
            "TOEIC" -> wordSetCache.get(11) ?: emptySet()

            else -> {
                emptySet()
            }
        }
    }

    fun getWordsForList(id: Int, sortType: Int): ArrayList<String> {
        // On a cache hit nothing is loaded. Built-in lists get cached by loadWordListFromAssets,
        // but custom lists read here are not stored, so each call for a custom id queries the
        // database again.
        var wordSet = wordSetCache.get(id) ?: run {
            // built-in lists come from the assets, custom ones from the local database
            if (DefaultWordBooks.wordListInfos.find { it.id == id } != null) {
                loadWordListFromAssets(DefaultWordBooks.wordListInfos.first { it.id == id })
            } else {
                var cachedList1: WordList? = null
                // runBlocking holds the calling thread until the DAO query returns.
                runBlocking {
                    cachedList1 = wordListDao.getWordList(id)
                }

                // The row is read a second time when the first read finds none or no words.
                if (cachedList1 == null || cachedList1?.words.isNullOrEmpty()) {
                    runBlocking {
                        cachedList1 = wordListDao.getWordList(id)
                    }
                    Log.d("pitaya", "zhangsan getCustomWordList local has no cache: list=$cachedList1")
                } else {
                    Log.d("pitaya", "zhangsan getCustomWordList local has cache: list=$cachedList1")
                }

                // A missing row or null word list leads to an empty result list.
                cachedList1?.words?.toSet() ?: emptySet()
            }
        }

        // The cast relies on toMutableList returning an ArrayList on the JVM.
        return when (sortType) {
            // Case-insensitive ascending order: {b, A, c} gives A, b, c.
            0 -> {
                wordSet.sortedBy { word -> word.lowercase() }
            }

            1 -> {
                // Sorting descending and then reversing gives ascending case-insensitive order
                // too. Because both sorts are stable, words that match when lowercased, such as
                // Apple and apple, end up in the reverse of their set order.
                wordSet.sortedByDescending { word -> word.lowercase() }.reversed()
            }

            2 -> {
                // The fixed seed makes the shuffle repeatable, so the same set in the same order
                // always comes back in the same shuffled order.
                val random = Random(999)
                val list = wordSet.toMutableList()
                Collections.shuffle(list, random)
                list
            }

            else -> {
                wordSet.sortedBy { word -> word.lowercase() }
            }
        }.toMutableList() as ArrayList<String>
    }

    fun isCustomWordListId(id: Int?): Boolean {
        try {
            // Ids of 1000000 or more count as custom, so 1000003 gives true and 42 gives false. A
            // null id throws in !! and the catch turns that into false.
            if (id!! >= 1000000) {
                return true
            }
        } catch (e: Throwable) {
            // a missing id is not a custom one
        }
        return false
    }

    fun loadWordListFromAssets(wordListInfo: WordListInfo): LinkedHashSet<String> {
        val wordSet = LinkedHashSet<String>()
        val file = "${wordListInfo.fileName}.txt"

        try {
            val inputStream = PaxApplication.getPaxApplication().resources.assets.open("wordlist/${file}")
            val reader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(reader)
            while (true) {
                val line = bufferedReader.readLine() ?: break
                // Lines are trimmed and blank ones dropped, and the LinkedHashSet drops repeats
                // while keeping first-seen order.
                if (!line.trim().isBlank()) {
                    wordSet.add(line.trim())
                }
            }
            bufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The set is cached even when opening or reading failed. A missing asset is therefore
        // stored as an empty or partial set, and later cache hits return it without retrying.
        wordSetCache.put(wordListInfo.id, wordSet)
        return wordSet
    }

    fun updateWordList(id: Int, wordList: List<String>, onComplete: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            onComplete()
        }
    }
}
