package app.shared.common.core.study

import android.view.View
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.event.StudyBoardSettingClickEvent
import com.mobile.shannon.pax.study.StudyAdapter
import com.mobile.shannon.pax.study.StudyDialogs
import com.mobile.shannon.pax.study.StudyFragment
import kotlinx.android.synthetic.main.fragment_study.*
import kotlinx.coroutines.launch

/** A long-pressed board opens its menu (move to top). */
class BoardLongClickListener(private val adapter: StudyAdapter, private val fragment: StudyFragment) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(a: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        fragment.showBoardManageMenu(StudyBoardSettingClickEvent(adapter.data[position].board))
        return true
    }
}

/** Confirmed: the board moves to the top. */
class BoardMoveConfirmListener(private val fragment: StudyFragment, private val event: StudyBoardSettingClickEvent) : () -> Unit {
    override fun invoke() = fragment.moveBoardToTop(event.board)
}

/** The reminder line turns the reminder on or off. */
class StudyRemindClickListener(private val fragment: StudyFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.mStudyRemindSwitch.toggle()
}

/** The reminder's time opens the time picker. */
class StudyRemindTimeClickListener(private val fragment: StudyFragment) : View.OnClickListener {
    override fun onClick(v: View) = StudyDialogs.showTimePickerDialog(fragment.requireActivity(), fragment.getString(R.string.study_reminder_time))
}

/** The switch sends the reminder's state. */
class ReminderSwitchListener(private val fragment: StudyFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.launch { StudyDataRepository.updateStudyReminder(isAlarmEnable = isChecked) }
    }
}
