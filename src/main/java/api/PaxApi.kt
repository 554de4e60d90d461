/*
 * Declares the study, exam, exercise, word-book, learning-board and help-task requests the app
 * sends to its server. Each is a Retrofit method whose annotations give the HTTP verb, the path
 * and the parameters. Several methods share one path and differ only in how the answer is read.
 * english_exam/find alone is parsed as a listening, cloze, multiple-choice, passage-correction,
 * reading-comprehension or translation exam, or as plain exam info, so the caller must pick the
 * method that matches the exam's kind. Nullable query arguments are dropped from the URL when
 * null, which lets one method serve both filtered and unfiltered requests.
 */
package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.doc.ExportDocResponse
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.GetExampleSentenceOpenWordBooksResponse
import com.mobile.shannon.pax.entity.exam.GetExampleSentencesRequest
import com.mobile.shannon.pax.entity.exam.GetReviewWordsResponse
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MasteredWordsRequest
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.PreviousNextExamResponse
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.entity.exam.SetExamCompletedRequest
import com.mobile.shannon.pax.entity.exam.SetMistakeRequest
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.entity.exam.StudyReminder
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity
import com.mobile.shannon.pax.entity.study.ExampleSentenceEntity
import com.mobile.shannon.pax.entity.study.ExerciseAnswerResponse
import com.mobile.shannon.pax.entity.study.ExportMyWritingExerciseRequest
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.entity.study.PitayaGameItem
import com.mobile.shannon.pax.entity.study.SaveMyTranslationExerciseAnswerRequest
import com.mobile.shannon.pax.entity.study.SaveMyWritingExerciseAnswerRequest
import com.mobile.shannon.pax.entity.study.SortLearningTargetRequest
import com.mobile.shannon.pax.entity.study.StudyBoardRequest
import com.mobile.shannon.pax.entity.study.StudyRecommendBooks
import com.mobile.shannon.pax.entity.study.StudyStatistics
import com.mobile.shannon.pax.entity.study.TranslationExercise
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.entity.study.WritingExercise
import com.mobile.shannon.pax.entity.study.WritingExerciseRecord
import com.mobile.shannon.pax.entity.word.CustomWordBook
import com.mobile.shannon.pax.entity.word.CustomWordBookResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method is a suspend function: Retrofit runs it as a suspending request that resumes with
 * the typed result. Paths have no
 * leading slash, so they resolve relative to the base URL's path rather than its host root.
 */
interface PaxApi {

    /**
     * Takes no parameters, so the answer can depend only on the request itself, such as the
     * cookies the shared client keeps.
     */
    @GET("review_words")
    suspend fun getReviewWords(): GetReviewWordsResponse

    @HTTP(hasBody = true, path = "english_word/dismiss/delete", method = "DELETE")
    suspend fun deleteDismissedWords(@Body request: MasteredWordsRequest?): String

    /**
     * Answers with a List<StudyBoardItem>, as setBoardTop, the two record reads and
     * deleteStudyBoardRecords do, so each of these board calls returns items the caller can show.
     */
    @POST("learning/board/record/add/v2")
    suspend fun addStudyBoardRecord(@Body request: StudyBoardRequest?): List<StudyBoardItem>

    /**
     * type and tag name the board entry to pin to the top. Either may be null and is then left out
     * of the query.
     */
    @PUT("learning/board/top/v2")
    suspend fun setBoardTop(@Query("type") type: String?, @Query("tag") tag: String?): List<StudyBoardItem>

    /**
     * tag narrows the random exercise. A null tag is omitted from the URL, and the pick is then
     * made without it.
     */
    @GET("translation_exercise/random_exercise")
    suspend fun getRandomTranslationExercise(@Query("tag") tag: String?): TranslationExercise

    @POST("english_exam/mistake/set")
    suspend fun setExamMistake(@Body request: SetMistakeRequest?): BasicResponse

    /**
     * Works like getRandomTranslationExercise: a null tag is dropped from the query.
     */
    @GET("write_exercise/subjects/random_subject")
    suspend fun getRandomWritingSubject(@Query("tag") tag: String?): WritingExercise

    @GET("learning/recommend_book/list")
    suspend fun getRecommendBooks(): List<StudyRecommendBooks>

    @GET("english_listen/tag_list")
    suspend fun getListeningTags(): List<ExamTypeEntity>

    /**
     * Deletes one answer record named by both its id and its exercise_language, the same pair
     * getTranslationAnswerRecord reads with.
     */
    @DELETE("translation_exercise/answer_record")
    suspend fun deleteTranslationAnswerRecord(@Query("id") id: Int, @Query("exercise_language") language: String?): BasicResponse

    /**
     * Reads one custom word book by its Int id, whereas updateVocabBook and addVocabBook send a
     * whole CustomWordBook.
     */
    @GET("learning/vocab_book")
    suspend fun getVocabBook(@Query("id") id: Int): CustomWordBook

    /**
     * Clears the writing history with no filter, unlike getWritingHistory, which takes a tag.
     */
    @DELETE("write_exercise/subjects/history/delete")
    suspend fun deleteWritingHistory(): BasicResponse

    /**
     * The first of several reads of english_exam/find; this one parses the answer as a
     * ListeningEntity.
     */
    @GET("english_exam/find")
    suspend fun getListeningExam(@Query("id") id: String?): ListeningEntity

    /**
     * Has the same path as getStudyBoardRecords. With a null status Retrofit omits the parameter,
     * and the request is then identical to that one.
     */
    @GET("learning/board/record/v2")
    suspend fun getStudyBoardRecordsByStatus(@Query("status") status: String?): List<StudyBoardItem>

    /**
     * hour, minute and switch are each optional, and a null one is left out. For example,
     * setStudyReminder(null, null, false) sends only switch=false.
     */
    @PUT("study_reminder")
    suspend fun setStudyReminder(@Query("hour") hour: Int?, @Query("minute") minute: Int?, @Query("switch") isOn: Boolean?): BasicResponse

    @DELETE("learning/vocab_book")
    suspend fun deleteVocabBook(@Query("id") id: Int): CustomWordBookResponse

    @GET("write_exercise/subjects/history")
    suspend fun getWritingHistory(@Query("tag") tag: String?): List<WritingExerciseRecord>

    /**
     * Returns a bare Int parsed straight from the response body; a null tag is omitted.
     */
    @GET("english_exam/history/count")
    suspend fun getExamHistoryCount(@Query("tag") tag: String?): Int

    @DELETE("write_exercise/subject")
    suspend fun deleteWritingSubject(@Query("id") id: Int): BasicResponse

    @GET("study_reminder")
    suspend fun getStudyReminder(): StudyReminder

    @POST("dict/vocab_learning_by_example_sentence")
    suspend fun fetchExampleSentences(@Body request: GetExampleSentencesRequest?): List<ExampleSentenceEntity>

    /**
     * Both submit calls answer with ExerciseAnswerResponse: this one for writing,
     * submitTranslationAnswer for translation.
     */
    @POST("write_exercise/subject")
    suspend fun submitWritingAnswer(@Body request: SaveMyWritingExerciseAnswerRequest?): ExerciseAnswerResponse

    @GET("learning/board/record/v2")
    suspend fun getStudyBoardRecords(): List<StudyBoardItem>

    /**
     * english_exam/find again, parsed as a passage-correction exam.
     */
    @GET("english_exam/find")
    suspend fun getPassageCorrectionExam(@Query("id") id: String?): PassageCorrectionEntity

    /**
     * Pages the listening exams of a tag with start and limit. keyword and order_by are dropped
     * from the URL when null.
     */
    @GET("english_listen/byTag")
    suspend fun getListeningExamsByTag(@Query("tag") tag: String?, @Query("start") start: Int, @Query("limit") limit: Int, @Query("keyword") keyword: String?, @Query("order_by") orderBy: String?): List<ExamInfo>

    @GET("reciting_rank_list")
    suspend fun getWordReciteRank(): WordReciteRankResponse

    /** One study record of the given kind ("do_exam": time spent, "exam_content": an exam viewed). */
    @POST("learning/record/{kind}")
    suspend fun recordLearning(@Path("kind") kind: String, @Body params: Map<String, String>): BasicResponse

    /**
     * Like setBoardComplete and the dismissed-word calls, this write returns a String rather than
     * a parsed entity.
     */
    @PUT("english_exam/setCompleted")
    suspend fun setExamCompleted(@Body request: SetExamCompletedRequest?): String

    @DELETE("translation_exercise/all_answer_records")
    suspend fun deleteAllTranslationAnswerRecords(): BasicResponse

    /**
     * Adds words to the dismissed list with a plain POST; deleteDismissedWords removes them with a
     * DELETE that carries a body.
     */
    @POST("english_word/dismiss/add")
    suspend fun addDismissedWords(@Body request: MasteredWordsRequest?): String

    @POST("learning_target/sort")
    suspend fun sortLearningTargets(@Body request: SortLearningTargetRequest?): List<LearningTarget>

    /**
     * Sends the whole CustomWordBook as the body; the answer is the same CustomWordBookResponse
     * that the list, add and delete calls return.
     */
    @PUT("learning/vocab_book")
    suspend fun updateVocabBook(@Body customWordBook: CustomWordBook?): CustomWordBookResponse

    @GET("translation_exercise/answer_record")
    suspend fun getTranslationAnswerRecord(@Query("id") id: Int, @Query("exercise_language") language: String?): TranslationExerciseRecord

    @GET("translation_exercise/answer_records")
    suspend fun getTranslationAnswerRecords(@Query("tag") tag: String?, @Query("exercise_language") exerciseLanguage: String?): List<TranslationExerciseRecord>

    /**
     * Finds the exams before and after id under order_by, the same ordering key that getExamList
     * accepts.
     */
    @GET("english_exam/find/previous_next")
    suspend fun getPreviousNextExam(@Query("id") id: String?, @Query("order_by") order_by: String?): PreviousNextExamResponse

    /**
     * key, value and action describe one target change. Any of them that is null is omitted, and a
     * List<LearningTarget> comes back.
     */
    @PUT("learning_target/set")
    suspend fun setLearningTarget(@Query("key") key: String?, @Query("value") value: Int?, @Query("action") action: String?): List<LearningTarget>

    /**
     * start and end are Long bounds and unit a String. A null otherUid leaves uid out of the URL,
     * while a value is sent as uid.
     */
    @GET("study_statistics")
    suspend fun getStudyStatistics(@Query("start") startTime: Long, @Query("end") endTime: Long, @Query("unit") unit: String?, @Query("uid") otherUid: Long?): StudyStatistics

    /**
     * Returns a bare Int parsed from the response body.
     */
    @GET("continuous_study_days")
    suspend fun getContinuousStudyDays(): Int

    @GET("discover/game")
    suspend fun getPitayaGames(): List<PitayaGameItem>

    @GET("dict/vocab_learning_by_example_sentence/open_wordbooks")
    suspend fun getExampleSentenceOpenWordBooks(): GetExampleSentenceOpenWordBooksResponse

    @HTTP(hasBody = true, path = "learning/board/record/delete/v2", method = "DELETE")
    suspend fun deleteStudyBoardRecords(@Body request: StudyBoardRequest?): List<StudyBoardItem>

    @GET("english_exam/tag_list")
    suspend fun getExamTags(): List<ExamTypeEntity>

    /**
     * english_exam/find parsed as a ClozeEntity.
     */
    @GET("english_exam/find")
    suspend fun getClozeExam(@Query("id") id: String?): ClozeEntity

    /** Same endpoint, read as the exam's info (an exam or listening item a read mark is on). */
    @GET("english_exam/find")
    suspend fun getExamInfo(@Query("id") id: String?): com.mobile.shannon.pax.entity.exam.ExamInfo

    /**
     * english_exam/find parsed as a ReadingComprehensionEntity.
     */
    @GET("english_exam/find")
    suspend fun getReadingComprehensionExam(@Query("id") id: String?): ReadingComprehensionEntity

    @POST("write_exercise/answer_to_doc")
    suspend fun exportWritingAnswerToDoc(@Body request: ExportMyWritingExerciseRequest?): ExportDocResponse

    /**
     * Unlike the find calls, this looks an exam up by both id and type, and its answer is read as
     * ExamInfo.
     */
    @GET("english_exam/query/byType")
    suspend fun getExamByType(@Query("id") id: String?, @Query("type") type: String?): ExamInfo

    /**
     * complete is a nullable Boolean. A null value leaves it out of the query, and only type and
     * tag are sent.
     */
    @PUT("learning/board/complete")
    suspend fun setBoardComplete(@Query("type") type: String?, @Query("tag") tag: String?, @Query("complete") complete: Boolean?): String

    @POST("learning/vocab_book")
    suspend fun addVocabBook(@Body customWordBook: CustomWordBook?): CustomWordBookResponse

    /**
     * Takes no body, unlike exportWritingAnswerToDoc, which needs an
     * ExportMyWritingExerciseRequest; both return ExportDocResponse.
     */
    @POST("translation_exercise/answers_to_doc")
    suspend fun exportTranslationAnswersToDoc(): ExportDocResponse

    /**
     * tag, keyword and order_by are optional filters, each dropped when null. start and limit page
     * the list.
     */
    @GET("english_exam/list")
    suspend fun getExamList(@Query("tag") tag: String?, @Query("start") start: Int, @Query("limit") limit: Int, @Query("keyword") keyword: String?, @Query("order_by") order_by: String?): List<ExamInfo>

    /**
     * A null search is dropped, so the request then pages the mistake list with only start and
     * limit.
     */
    @GET("english_exam/mistake/list")
    suspend fun getExamMistakeList(@Query("search") search: String?, @Query("start") start: Int, @Query("limit") limit: Int): List<ExamInfo>

    @GET("learning_target/list")
    suspend fun getLearningTargets(): List<LearningTarget>

    @DELETE("english_exam/history/byTag")
    suspend fun deleteExamHistoryByTag(@Query("tag") tag: String?): String

    @POST("translation_exercise/answer")
    suspend fun submitTranslationAnswer(@Body request: SaveMyTranslationExerciseAnswerRequest?): ExerciseAnswerResponse

    @GET("learning/index")
    suspend fun getLearningIndex(): ExerciseCollection

    /**
     * english_exam/find parsed as a MultipleChoiceEntity.
     */
    @GET("english_exam/find")
    suspend fun getMultipleChoiceExam(@Query("id") id: String?): MultipleChoiceEntity

    /**
     * english_exam/find parsed as a TranslateExamEntity.
     */
    @GET("english_exam/find")
    suspend fun getTranslateExam(@Query("id") id: String?): TranslateExamEntity

    /**
     * Lists the custom word books in a CustomWordBookResponse, the same type that addVocabBook,
     * updateVocabBook and deleteVocabBook return.
     */
    @GET("learning/vocab_book_list")
    suspend fun getVocabBookList(): CustomWordBookResponse

    /** The photo questions left this month (photo asking). */
    @GET("chat/img_count")
    suspend fun getChatImgCount(): com.mobile.shannon.pax.entity.chat.ChatImgCount

    /** A photo question answered by the AI. */
    @POST("chat/img_ask")
    suspend fun askWithImages(@Body request: com.mobile.shannon.pax.entity.chat.PhotoAskingRequest): com.mobile.shannon.pax.entity.chat.PhotoAskingResponse

    /** The help tasks the user asked, newest first (start: the offset). */
    @GET("help/asking/mine")
    suspend fun getMyAskings(@Query("start") start: Int, @Query("limit") limit: Int): List<com.mobile.shannon.pax.entity.community.Asking>

    /** The help tasks the user helped with, newest first (start: the offset). */
    @GET("help/helped/mine")
    suspend fun getMyHelps(@Query("start") start: Int, @Query("limit") limit: Int): List<com.mobile.shannon.pax.entity.community.Asking>

    /** A help task released (no id) or edited (its id). */
    @POST("help/asking")
    suspend fun releaseAsking(@Body request: com.mobile.shannon.pax.entity.community.Asking): com.mobile.shannon.pax.entity.community.Asking

    /** A bonus (pitaya coins) added to a help task's reward. */
    @POST("help/asking/bonus")
    suspend fun addAskingBonus(@Query("id") id: Long, @Query("bonus") bonus: Int): com.mobile.shannon.pax.entity.community.Asking

    /** The asker accepts (true) or refuses the help given to a task. */
    @POST("help/asking/answer")
    suspend fun answerAskingHelp(@Query("id") id: Long, @Query("accepted") accepted: Boolean): com.mobile.shannon.pax.entity.community.Asking

    /** The file the helper sent for a task. */
    @retrofit2.http.Streaming
    @GET("help/asking/file")
    suspend fun downloadAskingFile(@Query("id") id: Long): okhttp3.ResponseBody

    /** The services page's rows, each with its kind and coupons. */
    @GET("pitaya_service/list")
    suspend fun getPitayaServiceList(): List<com.mobile.shannon.pax.entity.study.PitayaServiceItem>
}
