package com.mobile.shannon.pax.study.home

import android.widget.LinearLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.study.showRows
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Study > Textbooks: the textbooks of the exercise index that the user put on the study board; a
 * long press offers move to front (TextBookDeleter) and remove (TextBookRemover). Its loads hand
 * their results to TextBookFragmentCallback.
 */
class TextBookFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_home

    override fun initData() {
        launch {
            TextBookFragmentRefresher()
            TextBookRecordsLoader()
        }
    }

    override fun initView() {
        val list = view?.findViewById<LinearLayout>(R.id.listLayout) ?: return
        val books = StudyDataRepository.studyBoardItems.orEmpty()
            .mapNotNull { item -> StudyDataRepository.exerciseCollection?.textbooks?.find { it.id() == item.tag } }
        list.showRows(books.map { it.title() to null })
        books.forEachIndexed { index, book -> list.getChildAt(index).setOnLongClickListener { showBoardMenu(book); true } }
    }

    private fun showBoardMenu(book: Book) {
        DiscoverTagController.showListDialog(requireActivity(), listOf(getString(R.string.move_to_front), getString(R.string.remove)),
            listOf(R.drawable.ic_back_to_top_black, R.drawable.ic_trash_black), getString(R.string.please_select)) { which ->
            onBoardMenuPicked(which, book)
        }
    }

    /** A pick of the board menu: 0 move to front, 1 remove (app/action/DialogAction's case 16, moved here). */
    fun onBoardMenuPicked(which: Int, book: Book) {
        val fragment = this
        when (which) {
            0 -> {
                DialogHelper.showLoading(fragment.requireActivity())
                fragment.launch { fragment.TextBookDeleter(book) }
            }

            1 -> {
                DialogHelper.showLoading(fragment.requireActivity())
                fragment.launch { fragment.TextBookRemover(book) }
            }
        }
    }

    /** A textbook chosen in TextBookSelectActivity is put on the board. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExerciseListChangeEvent(event: ExerciseListChangeEvent) {
        if (event.type == "textbook" && event.action == "add") launch { TextBookExerciseListRefresher(event) }
    }
}
