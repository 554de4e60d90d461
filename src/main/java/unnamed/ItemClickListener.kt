package unnamed

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.study.word.wordbook.WordListCardSwipeActivity
import kotlinx.coroutines.launch

/** A word card's buttons: 0 (right) the word is mastered, 1 (left) it goes back into study. */
class ItemClickListener(val kind: Int, val activity: WordListCardSwipeActivity) : (WordEntity) -> Unit {
    override fun invoke(entity: WordEntity) {
        val word = entity.query ?: return
        activity.launch {
            if (kind == 0) StudyDataRepository.removeStudyRecords(listOf(word)) else StudyDataRepository.syncWordBookRecords(listOf(word))
        }
    }
}
