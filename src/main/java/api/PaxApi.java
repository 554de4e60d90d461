package api;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.doc.ExportDocResponse;
import com.mobile.shannon.pax.entity.exam.ClozeEntity;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity;
import com.mobile.shannon.pax.entity.exam.ExerciseCollection;
import com.mobile.shannon.pax.entity.exam.GetExampleSentenceOpenWordBooksResponse;
import com.mobile.shannon.pax.entity.exam.GetExampleSentencesRequest;
import com.mobile.shannon.pax.entity.exam.GetReviewWordsResponse;
import com.mobile.shannon.pax.entity.exam.ListeningEntity;
import com.mobile.shannon.pax.entity.exam.MasteredWordsRequest;
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity;
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity;
import com.mobile.shannon.pax.entity.exam.PreviousNextExamResponse;
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity;
import com.mobile.shannon.pax.entity.exam.SetExamCompletedRequest;
import com.mobile.shannon.pax.entity.exam.SetMistakeRequest;
import com.mobile.shannon.pax.entity.exam.StudyBoardItem;
import com.mobile.shannon.pax.entity.exam.StudyReminder;
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity;
import com.mobile.shannon.pax.entity.study.ExampleSentenceEntity;
import com.mobile.shannon.pax.entity.study.ExerciseAnswerResponse;
import com.mobile.shannon.pax.entity.study.ExportMyWritingExerciseRequest;
import com.mobile.shannon.pax.entity.study.LearningTarget;
import com.mobile.shannon.pax.entity.study.PitayaGameItem;
import com.mobile.shannon.pax.entity.study.SaveMyTranslationExerciseAnswerRequest;
import com.mobile.shannon.pax.entity.study.SaveMyWritingExerciseAnswerRequest;
import com.mobile.shannon.pax.entity.study.SortLearningTargetRequest;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.entity.study.StudyRecommendBooks;
import com.mobile.shannon.pax.entity.study.StudyStatistics;
import com.mobile.shannon.pax.entity.study.TranslationExercise;
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord;
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse;
import com.mobile.shannon.pax.entity.study.WritingExercise;
import com.mobile.shannon.pax.entity.study.WritingExerciseRecord;
import com.mobile.shannon.pax.entity.word.CustomWordBook;
import com.mobile.shannon.pax.entity.word.CustomWordBookResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Each method is written as the Java form of a Kotlin suspend function: the trailing Continuation
 * receives the typed result, and the Object return carries either that result or the suspension
 * marker. Retrofit recognises this shape and runs the call as a suspending request. Paths have no
 * leading slash, so they resolve relative to the base URL's path rather than its host root.
 */
public interface PaxApi {

    @GET("review_words")
    Object getReviewWords(Continuation<? super GetReviewWordsResponse> continuation);

    @HTTP(hasBody = true, path = "english_word/dismiss/delete", method = "DELETE")
    Object deleteDismissedWords(@Body MasteredWordsRequest request, Continuation<? super String> continuation);

    /**
     * Like the delete variant, this returns the full board list after the change.
     */
    @POST("learning/board/record/add/v2")
    Object addStudyBoardRecord(@Body StudyBoardRequest request, Continuation<? super List<StudyBoardItem>> continuation);

    /**
     * Returns the updated board list, so callers can replace their copy without fetching it again.
     */
    @PUT("learning/board/top/v2")
    Object setBoardTop(@Query("type") String type, @Query("tag") String tag, Continuation<? super List<StudyBoardItem>> continuation);

    @GET("translation_exercise/random_exercise")
    Object getRandomTranslationExercise(@Query("tag") String tag, Continuation<? super TranslationExercise> continuation);

    @POST("english_exam/mistake/set")
    Object setExamMistake(@Body SetMistakeRequest request, Continuation<? super BasicResponse> continuation);

    @GET("write_exercise/subjects/random_subject")
    Object getRandomWritingSubject(@Query("tag") String tag, Continuation<? super WritingExercise> continuation);

    @GET("learning/recommend_book/list")
    Object getRecommendBooks(Continuation<? super List<StudyRecommendBooks>> continuation);

    @GET("english_listen/tag_list")
    Object getListeningTags(Continuation<? super List<ExamTypeEntity>> continuation);

    /**
     * A single answer record is addressed by both its id and its exercise language.
     */
    @DELETE("translation_exercise/answer_record")
    Object deleteTranslationAnswerRecord(@Query("id") int id, @Query("exercise_language") String language, Continuation<? super BasicResponse> continuation);

    @GET("learning/vocab_book")
    Object getVocabBook(@Query("id") int id, Continuation<? super CustomWordBook> continuation);

    @DELETE("write_exercise/subjects/history/delete")
    Object deleteWritingHistory(Continuation<? super BasicResponse> continuation);

    /**
     * Several methods call english_exam/find with the same id parameter and differ only in the
     * type the response is parsed into. The caller must pick the method that matches the exam's
     * kind, or parsing fails or leaves fields empty.
     */
    @GET("english_exam/find")
    Object getListeningExam(@Query("id") String id, Continuation<? super ListeningEntity> continuation);

    /**
     * Shares its path with getStudyBoardRecords. The only difference is the status query, which
     * that method never sends.
     */
    @GET("learning/board/record/v2")
    Object getStudyBoardRecordsByStatus(@Query("status") String status, Continuation<? super List<StudyBoardItem>> continuation);

    /**
     * The parameters are boxed, so a null value drops that query parameter from the URL instead of
     * sending it.
     */
    @PUT("study_reminder")
    Object setStudyReminder(@Query("hour") Integer hour, @Query("minute") Integer minute, @Query("switch") Boolean isOn, Continuation<? super BasicResponse> continuation);

    @DELETE("learning/vocab_book")
    Object deleteVocabBook(@Query("id") int id, Continuation<? super CustomWordBookResponse> continuation);

    @GET("write_exercise/subjects/history")
    Object getWritingHistory(@Query("tag") String tag, Continuation<? super List<WritingExerciseRecord>> continuation);

    @GET("english_exam/history/count")
    Object getExamHistoryCount(@Query("tag") String tag, Continuation<? super Integer> continuation);

    @DELETE("write_exercise/subject")
    Object deleteWritingSubject(@Query("id") int id, Continuation<? super BasicResponse> continuation);

    @GET("study_reminder")
    Object getStudyReminder(Continuation<? super StudyReminder> continuation);

    @POST("dict/vocab_learning_by_example_sentence")
    Object fetchExampleSentences(@Body GetExampleSentencesRequest request, Continuation<? super List<ExampleSentenceEntity>> continuation);

    @POST("write_exercise/subject")
    Object submitWritingAnswer(@Body SaveMyWritingExerciseAnswerRequest request, Continuation<? super ExerciseAnswerResponse> continuation);

    @GET("learning/board/record/v2")
    Object getStudyBoardRecords(Continuation<? super List<StudyBoardItem>> continuation);

    /**
     * Same endpoint as getListeningExam, parsed as a passage-correction exam.
     */
    @GET("english_exam/find")
    Object getPassageCorrectionExam(@Query("id") String id, Continuation<? super PassageCorrectionEntity> continuation);

    /**
     * Start and limit are primitives and are always sent. A null keyword or orderBy drops that
     * parameter.
     */
    @GET("english_listen/byTag")
    Object getListeningExamsByTag(@Query("tag") String tag, @Query("start") int start, @Query("limit") int limit, @Query("keyword") String keyword, @Query("order_by") String orderBy, Continuation<? super List<ExamInfo>> continuation);

    @GET("reciting_rank_list")
    Object getWordReciteRank(Continuation<? super WordReciteRankResponse> continuation);

    @PUT("english_exam/setCompleted")
    Object setExamCompleted(@Body SetExamCompletedRequest request, Continuation<? super String> continuation);

    @DELETE("translation_exercise/all_answer_records")
    Object deleteAllTranslationAnswerRecords(Continuation<? super BasicResponse> continuation);

    @POST("english_word/dismiss/add")
    Object addDismissedWords(@Body MasteredWordsRequest request, Continuation<? super String> continuation);

    @POST("learning_target/sort")
    Object sortLearningTargets(@Body SortLearningTargetRequest request, Continuation<? super List<LearningTarget>> continuation);

    @PUT("learning/vocab_book")
    Object updateVocabBook(@Body CustomWordBook customWordBook, Continuation<? super CustomWordBookResponse> continuation);

    @GET("translation_exercise/answer_records")
    Object getTranslationAnswerRecords(@Query("tag") String tag, @Query("exercise_language") String exerciseLanguage, Continuation<? super List<TranslationExerciseRecord>> continuation);

    @GET("english_exam/find/previous_next")
    Object getPreviousNextExam(@Query("id") String id, @Query("order_by") String order_by, Continuation<? super PreviousNextExamResponse> continuation);

    /**
     * A null value leaves the value parameter out of the request. Key and action are sent as
     * given.
     */
    @PUT("learning_target/set")
    Object setLearningTarget(@Query("key") String key, @Query("value") Integer value, @Query("action") String action, Continuation<? super List<LearningTarget>> continuation);

    /**
     * A null otherUid drops the uid parameter. The start and end times are primitives and are
     * always sent.
     */
    @GET("study_statistics")
    Object getStudyStatistics(@Query("start") long startTime, @Query("end") long endTime, @Query("unit") String unit, @Query("uid") Long otherUid, Continuation<? super StudyStatistics> continuation);

    @GET("continuous_study_days")
    Object getContinuousStudyDays(Continuation<? super Integer> continuation);

    @GET("discover/game")
    Object getPitayaGames(Continuation<? super List<PitayaGameItem>> continuation);

    @GET("dict/vocab_learning_by_example_sentence/open_wordbooks")
    Object getExampleSentenceOpenWordBooks(Continuation<? super GetExampleSentenceOpenWordBooksResponse> continuation);

    @HTTP(hasBody = true, path = "learning/board/record/delete/v2", method = "DELETE")
    Object deleteStudyBoardRecords(@Body StudyBoardRequest request, Continuation<? super List<StudyBoardItem>> continuation);

    @GET("english_exam/tag_list")
    Object getExamTags(Continuation<? super List<ExamTypeEntity>> continuation);

    /**
     * Same endpoint as the other find methods, parsed as a cloze exam.
     */
    @GET("english_exam/find")
    Object getClozeExam(@Query("id") String id, Continuation<? super ClozeEntity> continuation);

    /**
     * Same endpoint, parsed as a reading-comprehension exam.
     */
    @GET("english_exam/find")
    Object getReadingComprehensionExam(@Query("id") String id, Continuation<? super ReadingComprehensionEntity> continuation);

    @POST("write_exercise/answer_to_doc")
    Object exportWritingAnswerToDoc(@Body ExportMyWritingExerciseRequest request, Continuation<? super ExportDocResponse> continuation);

    @GET("english_exam/query/byType")
    Object getExamByType(@Query("id") String id, @Query("type") String type, Continuation<? super ExamInfo> continuation);

    /**
     * A null complete leaves the complete parameter out of the URL.
     */
    @PUT("learning/board/complete")
    Object setBoardComplete(@Query("type") String type, @Query("tag") String tag, @Query("complete") Boolean complete, Continuation<? super String> continuation);

    @POST("learning/vocab_book")
    Object addVocabBook(@Body CustomWordBook customWordBook, Continuation<? super CustomWordBookResponse> continuation);

    @POST("translation_exercise/answers_to_doc")
    Object exportTranslationAnswersToDoc(Continuation<? super ExportDocResponse> continuation);

    /**
     * Same paging parameters as getListeningExamsByTag. Null keyword or order_by values are left
     * out of the URL.
     */
    @GET("english_exam/list")
    Object getExamList(@Query("tag") String tag, @Query("start") int start, @Query("limit") int limit, @Query("keyword") String keyword, @Query("order_by") String order_by, Continuation<? super List<ExamInfo>> continuation);

    /**
     * A null search drops the parameter. Start and limit are always sent.
     */
    @GET("english_exam/mistake/list")
    Object getExamMistakeList(@Query("search") String search, @Query("start") int start, @Query("limit") int limit, Continuation<? super List<ExamInfo>> continuation);

    @GET("learning_target/list")
    Object getLearningTargets(Continuation<? super List<LearningTarget>> continuation);

    @DELETE("english_exam/history/byTag")
    Object deleteExamHistoryByTag(@Query("tag") String tag, Continuation<? super String> continuation);

    @POST("translation_exercise/answer")
    Object submitTranslationAnswer(@Body SaveMyTranslationExerciseAnswerRequest request, Continuation<? super ExerciseAnswerResponse> continuation);

    @GET("learning/index")
    Object getLearningIndex(Continuation<? super ExerciseCollection> continuation);

    /**
     * Same endpoint, parsed as a multiple-choice exam.
     */
    @GET("english_exam/find")
    Object getMultipleChoiceExam(@Query("id") String id, Continuation<? super MultipleChoiceEntity> continuation);

    /**
     * Same endpoint, parsed as a translation exam.
     */
    @GET("english_exam/find")
    Object getTranslateExam(@Query("id") String id, Continuation<? super TranslateExamEntity> continuation);

    @GET("learning/vocab_book_list")
    Object getVocabBookList(Continuation<? super CustomWordBookResponse> continuation);
}
