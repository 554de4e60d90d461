package com.mobile.shannon.pax.study.word.wordrecite

/** A word back into study (AddWordReviewCoroutine) or mastered (AddWordMasteredCoroutine). */
object WordReviewHandler {
    suspend fun addWordReview(word: String) = AddWordReviewCoroutine(word)()

    suspend fun addWordMastered(word: String) = AddWordMasteredCoroutine(word)()
}
