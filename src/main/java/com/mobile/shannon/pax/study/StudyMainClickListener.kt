/*
 * Routes clicks on the study main page by the clickId given at construction: 0 opens target
 * setting, 1 and 2 both open the target list, 3 signs in, 4 opens the share card, and any other id
 * opens statistics.
 */
package com.mobile.shannon.pax.study

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.share.StudyShareCardActivity
import com.mobile.shannon.pax.study.setting.LearningTargetListActivity
import com.mobile.shannon.pax.study.setting.LearningTargetSettingActivity
import com.mobile.shannon.pax.study.statistics.StudyStatisticsActivity
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/** Handles clicks on the target, target list, sign-in, share and statistics views. */
class StudyMainClickListener(private val fragment: StudyMainFragment, private val clickId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickId) {
            0 -> fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), LearningTargetSettingActivity::class.java))
            1 -> fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), LearningTargetListActivity::class.java))
            2 -> { fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), LearningTargetListActivity::class.java)) }
            3 -> {
                // Sign-in swaps the button for the animation view at once. It then loads the GIF
                // through StudyMainSignDrawableTarget and starts StudyMainSignInTask in the
                // fragment's scope, so binding must be non-null at click time.
                fragment.binding!!.signInButton.setGoneIf(true)
                fragment.binding!!.signAnimImage.setVisibleIf(true)
                val activity = fragment.requireActivity()
                Glide.with(activity).load(R.mipmap.anim_sign).into(StudyMainSignDrawableTarget(fragment))
                fragment.launch { StudyMainSignInTask(fragment).run() }
            }
            4 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, StudyShareCardActivity::class.java))
                // Fade transitions are applied only when opening the share card screen.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            else -> fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), StudyStatisticsActivity::class.java))
        }
    }
}
