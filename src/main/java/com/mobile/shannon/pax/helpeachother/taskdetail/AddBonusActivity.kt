/*
 * Shows a help task's title and current reward, reads a whole-number bonus the user types and
 * sends it with the task's id to CommunityController.addBonus. The task travels as a serializable
 * "ASKING" extra put by start and is read lazily, on first use in initView. In the block given to
 * addBonus, a ReloadCommunityEvent is posted on the default EventBus before the screen closes.
 */
package com.mobile.shannon.pax.helpeachother.taskdetail

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.pax.common.core.controller.CommunityController
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking
import com.mobile.shannon.pax.entity.event.ReloadCommunityEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Adds a bonus to a waiting help task's reward (the task detail's "add bonus"); the lists load again. */
class AddBonusActivity : PaxBaseActivity() {
    companion object {
        fun start(context: Context, asking: Asking) {
            context.startActivity(Intent(context, AddBonusActivity::class.java).putExtra("ASKING", asking))
        }
    }

    /**
     * Casting a missing extra to the non-null Asking throws, so the screen must be opened through
     * start.
     */
    private val asking by lazy { intent.getSerializableExtra("ASKING") as Asking }

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_add_bonus, null) }

    override fun initView() {
        findViewById<TextView>(R.id.mTitleTv).text = asking.title
        findViewById<TextView>(R.id.mRewardTv).text = getString(R.string.help_task_reward, asking.reward)
        findViewById<android.view.View>(R.id.mBackBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mConfirmBtn).setOnClickListener {
            // Blank, non-numeric or Int-overflowing text gives null; "12" gives 12, while "0" and
            // "-5" parse but are refused below.
            val bonus = findViewById<EditText>(R.id.mBonusEt).text.toString().toIntOrNull()
            if (bonus == null || bonus <= 0) {
                SharedPrefsUtils.showToast(getString(R.string.help_task_bonus_needed))
                return@setOnClickListener
            }
            launch {
                CommunityController.addBonus(asking.id, bonus) {
                    EventBus.getDefault().post(ReloadCommunityEvent())
                    // Posting comes first, so listeners get the reload while this screen is
                    // closing.
                    finish()
                }
            }
        }
    }
}
