/*
 * Loads the vocabulary and passes each result to a ResultCallback built for the fragment.
 */
package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.read.comment.ResultCallback

suspend fun loadFragmentDataCoroutine(receiver: MyFragment) {
    WordRepository.loadVocabulary { ResultCallback(26, receiver).invoke(it) }
}
