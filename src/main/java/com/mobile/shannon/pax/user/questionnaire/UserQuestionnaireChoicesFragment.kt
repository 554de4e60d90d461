package com.mobile.shannon.pax.user.questionnaire

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The choices of a question (the string array questionnaire_<tag>); a tap selects one choice, and
 * the activity's button is enabled once one is selected (refreshConfirmState).
 */
class UserQuestionnaireChoicesFragment : Fragment() {

    private val choices = ArrayList<TextView>()

    /** The text of the selected choice, or null. */
    val answer: String?
        get() = choices.firstOrNull { it.isSelected }?.text?.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tag = requireArguments().getString("tag")
        val arrayId = resources.getIdentifier("questionnaire_$tag", "array", context.packageName)
        val texts = if (arrayId == 0) emptyArray() else resources.getStringArray(arrayId)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            for (text in texts) {
                val choice = TextView(context).apply {
                    this.text = text
                    textSize = 16f
                    setPadding(0, 24, 0, 24)
                    setOnClickListener {
                        clearSelection()
                        setChoiceSelected(this, true)
                        refreshConfirmState()
                    }
                }
                choices.add(choice)
                addView(choice)
            }
        }
    }

    /** The page's views as read/newsread/ActionClickListener's case 20 reads them: the choices' container. */
    val mBinding get() = this
    val mChoiceContainer get() = view as ViewGroup

    override fun onResume() {
        super.onResume()
        refreshConfirmState()
    }

    fun clearSelection() {
        choices.forEach { setChoiceSelected(it, false) }
    }

    fun setChoiceSelected(view: View, selected: Boolean) {
        view.isSelected = selected
        view.setBackgroundColor(if (selected) Color.parseColor("#FFE0F0E0") else Color.TRANSPARENT)
    }

    /** A choice shown as chosen or not (ShareDialogClickListener2's mode 12, a choice's clear button). */
    fun setChoiceVisible(view: View, visible: Boolean) = setChoiceSelected(view, visible)

    /** The choices' state read again: the button follows the selection. */
    fun refreshChoices() = refreshConfirmState()

    /** The button goes on once a choice is selected. */
    fun refreshConfirmState() {
        (activity as? UserQuestionnaireActivity)?.nextBtn?.isEnabled = answer != null
    }

    companion object {
        fun of(tag: String?) = UserQuestionnaireChoicesFragment().apply { arguments = Bundle().apply { putString("tag", tag) } }
    }
}
