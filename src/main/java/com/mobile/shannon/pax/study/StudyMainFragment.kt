package com.mobile.shannon.pax.study

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentStudyMainBinding
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.study.home.ExamFragment
import com.mobile.shannon.pax.study.home.ExerciseFragment
import com.mobile.shannon.pax.study.home.TextBookFragment
import com.mobile.shannon.pax.study.home.WordFragment
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Tab 1 of the main screen: Study. The user's sign-in days (and the sign-in button while today is
 * not signed), the active learning targets, and the sub-tabs Words, Exams, Exercises, Textbooks.
 * Its taps are StudyMainClickListener's: targets setting, target list (title or targets), sign-in,
 * share card, statistics.
 */
class StudyMainFragment : PaxBaseFragment() {

    var binding: FragmentStudyMainBinding? = null

    val tabTitles by lazy {
        listOf(getString(R.string.words), getString(R.string.exam), getString(R.string.exercise), getString(R.string.textbook))
    }

    val fragments: ArrayList<Fragment> by lazy { arrayListOf(WordFragment(), ExamFragment(), ExerciseFragment(), TextBookFragment()) }

    override fun getLayoutId() = R.layout.fragment_study_main

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStudyMainBinding.inflate(inflater, container, false).also { binding = it }

    override fun initData() {
        launch { StudyMainLoadTask(this@StudyMainFragment).run() }
    }

    override fun initView() {
        val binding = binding ?: return
        if (binding.viewPager.adapter != null) return
        listOf(binding.goalSettingBtn, binding.goalTitle, binding.targetsLayout, binding.signInButton, binding.shareBtn, binding.statisticsBtn)
            .forEachIndexed { clickId, view -> view.setOnClickListener(StudyMainClickListener(this, clickId)) }
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = PaxFragmentAdapter(childFragmentManager, fragments)
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = StudyTabAdapter(this@StudyMainFragment)
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /** Loads the page's data: the learning targets and the sign-in state. */
    fun onStartLoading() {
        launch { StudyTargetsRefreshJob(this@StudyMainFragment) }
        launch { StudyUserStateRefreshJob(this@StudyMainFragment) }
    }

    /** Shows the active learning targets, one line each ("Read 20 words"). */
    fun updateList(list: List<LearningTarget>) {
        binding!!.targetsLayout.showRows(list.filter { it.is_active }.map {
            (it.setting_text_template ?: it.key).replace("#", it.target.toString()) to null
        })
    }

    /** Refreshes the page; the main screen calls it when the tab is selected. */
    fun o() {
        refresh()
        initData()
    }
}

/** Replaces the rows of this list: one text line each, tappable when it has an action. */
internal fun LinearLayout.showRows(rows: List<Pair<String, (() -> Unit)?>>) {
    removeAllViews()
    if (rows.isEmpty()) {
        addView(TextView(context).apply { setText(R.string.study_home_empty) })
    }
    for ((text, action) in rows) {
        addView(TextView(context).apply {
            this.text = text
            textSize = 16f
            setPadding(0, 12, 0, 12)
            if (action != null) setOnClickListener { action() }
        })
    }
}
