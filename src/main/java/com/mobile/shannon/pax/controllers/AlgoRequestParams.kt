/*
 * Stores and reads the app's settings and small cached records in Android SharedPreferences
 * through the shared PrefsHolder, which holds a single current preferences file and editor. Every
 * accessor first points that holder at the file it needs, either with switchPrefs (for "pax_biz",
 * "pax_user", "pax_common" or a per-user "pax_user_<id>" file) or with PrefsHolder's use*Prefs
 * calls, and only then reads or writes. The repointing must come right before each access, because
 * any earlier call may have left the holder on another file. Some values are composed strings:
 * exam input and recite progress are stored as Gson JSON, and daily counters as
 * "yyyy-MM-dd|count". One suspend method removes a downloaded exam from the Room database instead.
 */
package com.mobile.shannon.pax.controllers

import android.content.Context
import android.content.res.Configuration
import com.mobile.shannon.pax.PaxApplication
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import androidx.room.CoroutinesRoom
import app.dao.ClozeInsertTask
import app.dao.ListeningInsertCallable
import app.dao.MultipleChoiceInsertCallable
import app.dao.PassageCorrectionInsertCallable
import app.dao.ReadingComprehensionInsertTask
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.entity.exam.ExamInputData
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.entity.word.WordReciteProgressInfo
import config.CacheConfig
import prefs.PrefsHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Callable

object PaxPrefs {

    /** Read to have the object loaded, its initializers run. */
    val loaded get() = this

    /**
     * Initializers like this run once, when the object is first loaded, so they capture the stored
     * value at that moment. They also leave PrefsHolder pointed at whichever file they opened
     * last.
     */
    var policyAgree: Boolean = run {
        PrefsHolder.useDefaultPrefs()
        PrefsHolder.sharedPreferences.getBoolean("PITAYA_POLICY_AGREE", false)
    }

    var wordListSort: String? = run {
        PrefsHolder.useDefaultPrefs()
        PrefsHolder.sharedPreferences.getString("WordListSort", "time_desc")
    }

    // The setter's JVM name differs from setWordListShowTranslation below, which also stores it.
    @set:JvmName("updateWordListShowTranslation")
    var wordListShowTranslation: Boolean = run {
        // The biz file is opened here, unlike the default file used by the two properties above.
        // The default is true when nothing is stored yet.
        PrefsHolder.useBizPrefs()
        PrefsHolder.sharedPreferences.getBoolean("WORD_LIST_SHOW_TRANSLATION", true)
    }
        // Written through setWordListShowTranslation, which also saves it.
        private set

    /** Whether word lists show translations, as read/newsread/ActionClickListener case 13 toggles it. */
    var showTranslation: Boolean
        get() = wordListShowTranslation
        set(value) = setWordListShowTranslation(value)

    /** The reading level and exam target the questionnaire's stage answer picks. */
    fun setReadingLevel(level: String) = putString("READING_LEVEL", level)

    fun setExamTarget(target: String) = putString("EXAM_TARGET", target)

    /** The exam list's sort picked (PageActionHandler's kind 13). */
    fun saveExamSortType(sortType: String) = putString("EXAM_SORT_TYPE", sortType)

    // Points PrefsHolder at the named preferences file, reopening it only when the name changes.
    private fun switchPrefs(name: String) {
        // The file is reopened only on a name change, so repeated calls on the same file cost
        // nothing. The editor is replaced together with the preferences, so both keep pointing at
        // the same file. spName is updated last, and the next call compares against it.
        if (PrefsHolder.spName != name) {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences(name, Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = name
        }
    }

    /** A string of pax_biz, e.g. the discover tag order. */
    fun getString(key: String, defValue: String?): String? {
        // Repointing before the read matters: without it, the key would be looked up in whatever
        // file the previous call selected.
        switchPrefs("pax_biz")
        return PrefsHolder.sharedPreferences.getString(key, defValue)
    }

    fun putString(key: String, value: String) {
        switchPrefs("pax_biz")
        SharedPrefsUtils.putPref(key, value)
    }

    fun isPronunciationAmerican(): Boolean {
        switchPrefs("pax_user")
        // Both pronunciation checks read the same key with a British default. A stored value other
        // than the two known strings makes both return false.
        return PrefsHolder.sharedPreferences.getString("PRONUNCIATION_PREF", "BRITISH_ENGLISH") == "AMERICAN_ENGLISH"
    }

    fun isPronunciationBritish(): Boolean {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getString("PRONUNCIATION_PREF", "BRITISH_ENGLISH") == "BRITISH_ENGLISH"
    }

    fun setPronunciationAmerican() {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPrefSync("AMERICAN_ENGLISH", "PRONUNCIATION_PREF")
    }

    fun setPronunciationBritish() {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPrefSync("BRITISH_ENGLISH", "PRONUNCIATION_PREF")
    }

    fun isCorrectionBritish(): Boolean {
        switchPrefs("pax_user")
        // Correction reads its own key, separate from the pronunciation key, so the two settings
        // can differ.
        return PrefsHolder.sharedPreferences.getString("CORRECTION_PREF", "BRITISH_ENGLISH") == "BRITISH_ENGLISH"
    }

    fun isAutoPronounce(): Boolean {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getBoolean("AUTO_PRONOUNCE_PREF", true)
    }

    /** The accent of the word cards' phonetic: true American, false (the default) British. */
    fun getPronounceAccent(): Boolean {
        switchPrefs("pax_user")
        // This boolean is stored apart from PRONUNCIATION_PREF, so it and the pronunciation
        // setting are independent.
        return PrefsHolder.sharedPreferences.getBoolean("PRONOUNCE_ACCENT_US", false)
    }

    fun setPronounceAccent(us: Boolean) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPrefSync(us, "PRONOUNCE_ACCENT_US")
    }

    fun setAutoPronounce(enable: Boolean) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPrefSync(enable, "AUTO_PRONOUNCE_PREF")
    }

    fun isHighlightPhrase(): Boolean {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getBoolean("HIGHLIGHT_PHRASE", true)
    }

    fun getTranslationExerciseLanguage(): String? {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getString("TRANSLATION_EXERCISE_LANGUAGE", "zh")
    }

    fun setTranslationExerciseLanguage(favoriteAllLanguage: String) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("TRANSLATION_EXERCISE_LANGUAGE", favoriteAllLanguage)
    }

    fun setTranslationExerciseTag(tagId: String) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("TRANSLATION_EXERCISE_TAG", tagId)
    }

    fun setWritingExerciseTag(tagId: String) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("WRITING_EXERCISE_TAG", tagId)
    }

    fun getAigcInputLanguage(userId: String?): String? {
        switchPrefs("pax_user")
        // The key is built per user, and a null userId becomes the literal text "null", for
        // example "AIGCInputLanguage_null". The default is "AUTO".
        return PrefsHolder.sharedPreferences.getString("AIGCInputLanguage_" + userId, "AUTO")
    }

    fun setAigcInputLanguage(userId: String?, language: String?) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("AIGCInputLanguage_" + userId, language)
    }

    fun getAigcOutputLanguage(userId: String?): String? {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getString("AIGCOutputLanguage_" + userId, "AUTO")
    }

    fun setAigcOutputLanguage(userId: String?, language: String?) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("AIGCOutputLanguage_" + userId, language)
    }

    fun setWordListShowTranslation(isShow: Boolean) {
        // The in-memory field is updated before the write, so readers of showTranslation see the
        // new value at once, whether or not the store has finished.
        wordListShowTranslation = isShow
        switchPrefs("pax_biz")
        SharedPrefsUtils.putPref("WORD_LIST_SHOW_TRANSLATION", wordListShowTranslation)
    }

    fun getExamListOrderBy(): String {
        switchPrefs("pax_user")
        // getString is typed nullable, so the elvis guarantees a non-null "time_desc" to callers
        // even if a null is read back.
        return PrefsHolder.sharedPreferences.getString("EXAM_LIST_ORDER_BY", "time_desc") ?: "time_desc"
    }

    fun setExamListOrderBy(orderBy: String?) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("EXAM_LIST_ORDER_BY", orderBy)
    }

    fun getArticleQuality(): String? {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getString("article_quality", "premium")
    }

    fun getWordReciteSort(wordId: Int): Int {
        // This is a one-time migration. An id still in the legacy list is written with sort 2 and
        // then removed from the list, so only the first read rewrites it. For example, for legacy
        // id 5, the first call stores WORD_RECITE_SORT_5 = 2 and returns 2, and later calls skip
        // this block and simply read back 2.
        val legacyWordIdList = CacheConfig.legacyWordIdList
        if (legacyWordIdList.contains(wordId.toString())) {
            setWordReciteSort(wordId, 2)
            CacheConfig.removeLegacyWordIdList(wordId.toString())
        }
        switchPrefs("pax_user")
        // An id that has never been sorted and is not legacy returns 0.
        return PrefsHolder.sharedPreferences.getInt("WORD_RECITE_SORT_" + wordId, 0)
    }

    /** A word book's order of words (its recite sort). */
    fun getWordBookSort(wordBookId: Int) = getWordReciteSort(wordBookId)

    fun setWordBookSort(wordBookId: Int, sort: Int) = setWordReciteSort(wordBookId, sort)

    /** Keeps the words-a-group setting (MY_WORD_GROUP_SIZE). */
    fun setWordGroupSize(size: Int) = setMyWordGroupSize(size)

    fun setWordReciteSort(wordId: Int, sort: Int) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("WORD_RECITE_SORT_" + wordId, sort)
    }

    /** The account the login pages serve (LazyValueFactory cases 21-24): the international login type. */
    fun getLoginAccount() = getInternationalLoginType()

    fun getInternationalLoginType(): String? {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getString("INTERNATIONAL_LOGIN_TYPE", "register")
    }

    fun setInternationalLoginType(type: String?) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("INTERNATIONAL_LOGIN_TYPE", type)
    }

    fun isShowWordMasteredHint(): Boolean {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getBoolean("ShowWordMasteredHint", true)
    }

    fun getBannerVersion(): Int {
        switchPrefs("pax_user")
        // The default of -1 means no banner version has been recorded yet.
        return PrefsHolder.sharedPreferences.getInt("BANNER_VERSION", -1)
    }

    fun setBannerVersion(version: Int) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("BANNER_VERSION", version)
    }

    fun getExamInputData(examType: String?, examNumber: String?): ExamInputData? {
        // Exam input is kept in a per-user file, so two accounts on one device do not see each
        // other's answers.
        val name = "pax_user_" + UserSession.currentUserId()
        switchPrefs(name)
        // The key joins type and number, so "cet4" and "12" give "cet4_12". A missing entry reads
        // as an empty string.
        val json = PrefsHolder.sharedPreferences.getString(examType + "_" + examNumber, "")
        return try {
            // Any parse failure, including malformed JSON, is caught and returned as null rather
            // than thrown.
            Gson().fromJson(json, ExamInputData::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    /** The signed-in user's own preferences name, under which exam state is cached. */
    fun cacheKey(): String = "pax_user_" + UserSession.currentUserId()

    /**
     * Removes a downloaded exam from the device: its row, through the exam DAO's write task of its
     * kind with an operation other than 0 (its delete, in a transaction).
     */
    suspend fun removeExamCache(entity: ExamEntity) {
        // Each known exam kind goes to its own DAO task with operation 1, and each runs inside a
        // Room transaction because the second argument is true. Any other ExamEntity falls to the
        // translate statement.
        val dao = StudyController.studyDao
        when (entity) {
            is ReadingComprehensionEntity -> CoroutinesRoom.execute(dao.db, true, ReadingComprehensionInsertTask(dao, entity, 1))
            is ClozeEntity -> CoroutinesRoom.execute(dao.db, true, ClozeInsertTask(dao, entity, 1))
            is PassageCorrectionEntity -> CoroutinesRoom.execute(dao.db, true, PassageCorrectionInsertCallable(dao, entity, 1))
            is MultipleChoiceEntity -> CoroutinesRoom.execute(dao.db, true, MultipleChoiceInsertCallable(dao, entity, 1))
            is ListeningEntity -> CoroutinesRoom.execute(dao.db, true, ListeningInsertCallable(dao, entity, 1))
            else -> CoroutinesRoom.execute(dao.db, true, Callable { dao.translateStatement.handle(entity) })
        }
    }

    fun saveExamInputData(examType: String?, examNumber: String?, examInputData: ExamInputData?) {
        // Blank or null type or number skips the save entirely, so no key such as "null_12" is
        // ever written here, although the getter can still build one.
        if (!examType.isNullOrBlank() && !examNumber.isNullOrBlank()) {
            val name = "pax_user_" + UserSession.currentUserId()
            switchPrefs(name)
            // A null examInputData is serialized by Gson as the text "null".
            SharedPrefsUtils.putPref(examType + "_" + examNumber, Gson().toJson(examInputData))
        }
    }

    fun getFloatWindowSize(): String? {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getString("FLOAT_WINDOW_SIZE", "")
    }

    fun setBookPageTurningOrientation(orientation: Int) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("BOOK_PAGE_TURNING_ORIENTATION", orientation)
    }

    @JvmStatic
    fun getBookPageTurningOrientation(): Int {
        switchPrefs("pax_user")
        // The default is portrait orientation when the user has never chosen one.
        return PrefsHolder.sharedPreferences.getInt("BOOK_PAGE_TURNING_ORIENTATION", Configuration.ORIENTATION_PORTRAIT)
    }

    @JvmStatic
    fun isBookReadBilingual(): Boolean {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getBoolean("BookReadBilingual", false)
    }

    fun setBookReadBilingual(isBilingual: Boolean) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("BookReadBilingual", isBilingual)
    }

    fun getLaunchTimes(): Int {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getInt("LAUNCH_TIMES", 0)
    }

    fun wordReciteProgressKey(sheetId: String?, wordId: Int?): String {
        // Null parts appear as "null" in the key. For example, sheet "s1" with word 7 gives
        // "WordReciteProgress_s1_7".
        return "WordReciteProgress_${sheetId}_${wordId}"
    }

    fun saveWordReciteProgress(sheetId: String?, progress: Int?, rightCount: Int?, wrongCount: Int?, currentWordId: Int?, words: String?) {
        // Nothing is stored without a sheet id or a word list.
        if (sheetId.isNullOrBlank()) return
        if (words.isNullOrBlank()) return
        val info = WordReciteProgressInfo(progress, rightCount, wrongCount, currentWordId, words)
        val json = Gson().toJson(info)
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref(wordReciteProgressKey(sheetId, progress), json)
    }

    fun resetWordReciteProgress(sheetId: String?, wordId: Int?) {
        switchPrefs("pax_user")
        // Resetting writes an empty string instead of removing the key, so the entry stays present
        // but blank.
        SharedPrefsUtils.putPref(wordReciteProgressKey(sheetId, wordId), "")
    }

    fun isPublicThoughtEnabled(): Boolean {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getBoolean("PUBLIC_THOUGHT_PREF", true)
    }

    fun setPublicThoughtPref(isOn: Boolean) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("PUBLIC_THOUGHT_PREF", isOn)
    }

    fun updateDailyCount(key: String) {
        // SimpleDateFormat uses the device's default time zone, so the day rolls over at local
        // midnight.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDateStr = dateFormat.format(Date())
        PrefsHolder.useCommonPrefs()
        val valStr = SharedPrefsUtils.getStringPref(key, "")
        // A missing value, or one without the separator, starts the count at 1 for today.
        if (valStr.isNullOrBlank() || !valStr.contains("|")) {
            PrefsHolder.useCommonPrefs()
            SharedPrefsUtils.putPref(key, "$currentDateStr|1")
        } else {
            try {
                // Kotlin's split with a string delimiter treats "|" literally, not as a regex.
                // Because the separator is known to be present, sp has at least two entries.
                val sp = valStr.split("|")
                val dateStr = sp[0]
                val count = sp[1].toInt()
                // A stored count of 3 for today becomes 4. A count stored under any other day
                // restarts at 1, so the count covers only the current day.
                if (dateStr == currentDateStr) {
                    PrefsHolder.useCommonPrefs()
                    SharedPrefsUtils.putPref(key, "$currentDateStr|${count + 1}")
                } else {
                    PrefsHolder.useCommonPrefs()
                    SharedPrefsUtils.putPref(key, "$currentDateStr|1")
                }
            } catch (e: Throwable) {
                // A count that is not a number throws NumberFormatException, and the counter is
                // then restarted at 1 for today.
                switchPrefs("pax_common")
                SharedPrefsUtils.putPref(key, "$currentDateStr|1")
            }
        }
    }

    /** Counts today's finished recites in a mode (modeName) of a word book (0: my word book). */
    fun updateWordLearnProgress(mode: String, wordbookId: Int) = updateDailyCount("WORD_LEARN_PROGRESS_${mode}_$wordbookId")

    fun getDailyCount(key: String): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDateStr = dateFormat.format(Date())
        // Reading uses the same common file that updateDailyCount writes to, so the two see the
        // same counter.
        switchPrefs("pax_common")
        val valStr = PrefsHolder.sharedPreferences.getString(key, "")
        if (valStr.isNullOrBlank() || !valStr.contains("|")) {
            return 0
        } else {
            try {
                val sp = valStr.split("|")
                val dateStr = sp[0]
                val count = sp[1].toInt()
                // A count recorded on an earlier day reads as 0 without being overwritten. The
                // stored value is replaced only by the next update.
                return if (dateStr == currentDateStr) {
                    count
                } else {
                    0
                }
            } catch (e: Throwable) {
                // An unparsable stored value reads as 0 instead of throwing.
                return 0
            }
        }
    }

    fun setMyWordGroupSize(size: Int) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("MY_WORD_GROUP_SIZE", size)
    }

    fun getWordBookLastSelectedViewPage(): Int {
        switchPrefs("pax_user")
        return PrefsHolder.sharedPreferences.getInt("WordBookLastSelectedTab", 0)
    }

    /** The offered update's version code kept (PaxActionLambda's case 7): the same setting. */
    fun saveUpdateVersionCode(versionCode: Int) = setLatestUpdateIgnoreVersionCode(versionCode)

    fun setLatestUpdateIgnoreVersionCode(versionCode: Int) {
        switchPrefs("pax_user")
        SharedPrefsUtils.putPref("LatestUpdateIgnoreVersionCode", versionCode)
    }

    /** The update version the user chose to skip; the update check offers only newer ones. */
    var latestUpdateIgnoreVersionCode: Int
        get() {
            switchPrefs("pax_user")
            // When no version has been skipped, the default is the installed app's own version
            // code.
            return PrefsHolder.sharedPreferences.getInt("LatestUpdateIgnoreVersionCode", com.blankj.utilcode.util.AppUtils.getAppVersionCode())
        }
        @JvmName("putLatestUpdateIgnoreVersionCode") set(value) = setLatestUpdateIgnoreVersionCode(value)

    fun saveLocalPath(cosPath: String?, localPath: String?) {
        // A path pair is saved only when both paths are non-blank.
        if (!cosPath.isNullOrBlank() && !localPath.isNullOrBlank()) {
            switchPrefs("pax_user")
            // The local path is stored under the remote path plus "_local_path", so each remote
            // file maps to one local path, and saving again for the same remote path replaces it.
            SharedPrefsUtils.putPref(cosPath + "_local_path", localPath)
        }
    }
}
