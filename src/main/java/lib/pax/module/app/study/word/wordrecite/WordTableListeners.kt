package lib.pax.module.app.study.word.wordrecite

import android.app.Activity
import android.view.View
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.controllers.deleteStudyBoard
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.study.home.startWordGroups
import com.mobile.shannon.pax.study.word.wordrecite.WordTablesActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordTablesAdapter
import com.mobile.shannon.pax.study.word.wordrecite.recite.WordReciteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The word tables' rows (WordTablesActivity) and the study board's table list (WordTablesAdapter).

/** The word tables' back button. */
class WordTablesBackListener(private val activity: WordTablesActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** The word tables' row of my word book: its words recited page by page. */
class AddTableClickListener(private val activity: WordTablesActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launch { reciteMyWordBook(activity) }
    }
}

/** A word table's row: its groups. */
class TableItemClickListener(
    private val activity: WordTablesActivity,
    private val tableInfo: WordListInfo,
    private val tableView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launch { startWordGroups(activity, tableView.tag as? WordListInfo ?: tableInfo) }
    }
}

/** My word book in the table list: its words recited page by page (learn type as chosen). */
class SetTableSwitchCoroutine(private val adapter: WordTablesAdapter, private val type: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PaxBaseActivity.currentActivity?.let { reciteMyWordBook(it) }
    }
}

/** A table's cover: what a tap on its row does. */
class WordTableHolderClickListener(private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        helper.itemView.performClick()
    }
}

/** A table's start button: the table opened to recite its words. */
class WordTableActionListener(private val info: WordListInfo, private val adapter: WordTablesAdapter) : View.OnClickListener {
    override fun onClick(v: View?) = WordTablesAdapter.navigateToTable(adapter, info, "word_recite")
}

/** A table's remove button: the table taken off the user's study board and out of the list. */
class WordTableRemoveListener(private val adapter: WordTablesAdapter, private val info: WordListInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        d_2.i(v!!.context).launch {
            StudyDataRepository.handleApiCall(true) { deleteStudyBoard("word", info.id.toString()) }
            StudyDataRepository.loadStudyBoardItems(null)
            adapter.data.indexOf(info).takeIf { it >= 0 }?.let { adapter.remove(it) }
        }
    }
}

/** The user's word book (read again from the server), recited in its order from its first word. */
suspend fun reciteMyWordBook(activity: Activity) {
    WordRepository.loadVocabulary()
    WordReciteActivity.launch(activity, WordTablesActivity.DEFAULT_ID, activity.getString(R.string.word_book), 0, WordRepository.getSortedAddedWords())
}
