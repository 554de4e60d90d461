package unnamed

import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.study.word.wordbook.WordListCardSwipeActivity
import com.mobile.shannon.pax.study.word.wordbook.removeWordFromStudy
import com.mobile.shannon.pax.study.word.wordbook.restoreWordToStudy
import kotlinx.coroutines.launch

/** A word card's buttons: 0 (right) the word is mastered, 1 (left) it goes back into study. */
class ItemClickListener(val kind: Int, val activity: WordListCardSwipeActivity) : (WordEntity) -> Unit {
    override fun invoke(entity: WordEntity) {
        val word = entity.query ?: return
        activity.launch {
            if (kind == 0) removeWordFromStudy(word) else restoreWordToStudy(word)
        }
    }
}
