/*
 * Shows the active learning targets with their progress, along with the daily study reminder
 * controls. initView wires the buttons and the reminder switch to small listener and callback
 * objects selected by an index, and sets up the progress list's layout and 12dp spacing. initData
 * then starts a coroutine that loads the reminder and the targets, and their callbacks fill in the
 * time text, the switch and the list adapter. Two EventBus handlers on the main thread refresh the
 * list from the repository when targets change, and show the new time when a reminder time is set.
 */
package com.mobile.shannon.pax.study.setting

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityStudyGoalsBinding
import com.mobile.shannon.pax.entity.event.LearningTargetChangeEvent
import com.mobile.shannon.pax.entity.event.SetStudyRemindTimeEvent
import com.mobile.shannon.pax.util.LanguageUtils.isChinese
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearningTargetListActivity : PaxBaseActivity() {

    override val pageTitle = "学习目标设置页"

    val binding by lazy { ActivityStudyGoalsBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /**
     * Null until the targets load; the load callback creates it, so the change-event handler does
     * nothing before then.
     */
    var adapter: LearningTargetListAdapter? = null

    override fun initView() {
        window.run {
            statusBarColor = com.bumptech.glide.d_2.h(this@LearningTargetListActivity, R.attr.contentBackgroundColor)
        }

        binding.mBackTv.setOnClickListener(ListActivityClickListener(this, 0))
        binding.mResetTv.setOnClickListener(ListActivityClickListener(this, 1))

        binding.mRemindLabel0Tv.text = if (isChinese()) "每天" else "Remind me at"
        binding.mRemindLabel1Tv.text = if (isChinese()) "提醒我学习" else "to study"

        binding.mRemindLayout.setOnClickListener(ListActivityClickListener(this, 2))
        binding.mTimeTv.setOnClickListener(ListActivityClickListener(this, 3))
        // Index 0 hands the new checked state to switchChecked inside a coroutine.
        binding.mSwitcher.setOnCheckedChangeListener(ListActivityCallback(this, 0))

        binding.mCompleteRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LearningTargetListActivity)
            isNestedScrollingEnabled = false

            val dividerItemDecoration = DividerItemDecoration(this@LearningTargetListActivity, DividerItemDecoration.VERTICAL)
            val itemDecorationDrawable = ContextCompat.getDrawable(context, R.drawable.shape_divider_transparent_12dp)
            // getDrawable can return null; then the decoration keeps its default drawable.
            if (itemDecorationDrawable != null) {
                dividerItemDecoration.setDrawable(itemDecorationDrawable)
            }
            addItemDecoration(dividerItemDecoration)
        }
    }

    override fun initData() {
        launch {
            loadReminders()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearningTargetChangeEvent(event: LearningTargetChangeEvent?) {
        adapter?.setNewData(StudyDataRepository.run {
            learningTargets?.filter { it.is_active }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStudyRemindTimeUpdateEvent(event: SetStudyRemindTimeEvent) {
        binding.mTimeTv.text = StudyDataRepository.formatReminderTime()
        // A newly set time also shows the switch as on.
        binding.mSwitcher.setChecked(true)
    }
}
