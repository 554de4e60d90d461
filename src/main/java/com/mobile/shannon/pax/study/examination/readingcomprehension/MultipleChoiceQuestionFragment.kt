package com.mobile.shannon.pax.study.examination.readingcomprehension

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mobile.shannon.pax.entity.exam.QuestionChoiceSelectedEvent
import org.greenrobot.eventbus.EventBus

/**
 * One question of a reading paper (not in the sources; written from its callers): the question and
 * its choices; a tapped choice is the answer (inputAnswer). With the answers shown, the right
 * choice is green and a wrong answer red.
 */
class MultipleChoiceQuestionFragment : Fragment() {
    var pagerAdapter: ReadingComprehensionQuestionPagerAdapter? = null
    var position = 0
    private var choicesLayout: LinearLayout? = null

    var inputAnswer: String?
        get() = pagerAdapter?.inputAnswers?.getOrNull(position)
        set(value) {
            pagerAdapter?.inputAnswers?.set(position, value)
            refresh()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val question = pagerAdapter?.questions?.getOrNull(position)
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 16, 32, 16) }
        layout.addView(TextView(requireContext()).apply { text = "${position + 1}. ${question?.question ?: ""}"; textSize = 16f })
        for (choice in question?.choiceList.orEmpty()) {
            layout.addView(TextView(requireContext()).apply {
                text = choice
                textSize = 15f
                setPadding(0, 16, 0, 16)
                setOnClickListener {
                    inputAnswer = choice
                    EventBus.getDefault().post(QuestionChoiceSelectedEvent())
                }
            })
        }
        choicesLayout = layout
        refresh()
        return ScrollView(requireContext()).apply { addView(layout) }
    }

    /** Marks the chosen choice, and with the answers shown the right and wrong ones. */
    fun refresh() {
        val layout = choicesLayout ?: return
        val question = pagerAdapter?.questions?.getOrNull(position) ?: return
        val shown = pagerAdapter?.isAnswerShown == true
        for (i in 1 until layout.childCount) {
            val view = layout.getChildAt(i) as TextView
            val choice = view.text.toString()
            view.isSelected = choice == inputAnswer
            view.setTextColor(when {
                shown && choice == question.answer -> Color.parseColor("#36D174")
                shown && choice == inputAnswer -> Color.parseColor("#EB5757")
                choice == inputAnswer -> Color.parseColor("#2F80ED")
                else -> Color.DKGRAY
            })
        }
    }
}
