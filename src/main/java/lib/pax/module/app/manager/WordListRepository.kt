package lib.pax.module.app.manager

import com.mobile.shannon.pax.controllers.WordRepository

/** The user's word book with each word's dictionary entry (dict/vocabV2). */
object WordListRepository {
    suspend fun queryWordList(tag: String?) = WordRepository.handleApiCall(false) { WordRepository.wordService.getDictionaryList() }
}
