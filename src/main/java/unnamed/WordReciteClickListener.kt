package unnamed

import android.view.View
import com.mobile.shannon.pax.study.word.wordrecite.recite.WordRecitePagerAdapter

/** The recite pager's closing page: 0 the next group, 1 the group again from its first word, 2 leave. */
class WordReciteClickListener(val kind: Int, val adapter: WordRecitePagerAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.onNextGroupCallback()
            1 -> adapter.onRestartCallback()
            else -> adapter.onBackCallback()
        }
    }
}
