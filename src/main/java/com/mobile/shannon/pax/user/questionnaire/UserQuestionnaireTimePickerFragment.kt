package com.mobile.shannon.pax.user.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.Fragment

/** The time of day the user means to study, picked on a 24-hour clock; the answer is "HH:mm". */
class UserQuestionnaireTimePickerFragment : Fragment() {

    lateinit var timePicker: TimePicker

    val answer: String
        get() = String.format("%02d:%02d", timePicker.hour, timePicker.minute)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        timePicker = TimePicker(requireContext()).apply { setIs24HourView(true) }
        return timePicker
    }

    /** The picker as read/newsread/ActionClickListener's case 22 reads it: its selected item is the answer. */
    val mBinding get() = this
    val mWheelView get() = this
    val selectedItem get() = answer

    override fun onResume() {
        super.onResume()
        (activity as? UserQuestionnaireActivity)?.nextBtn?.isEnabled = true
    }
}
