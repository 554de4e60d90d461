package com.mobile.pitaya.appdomestic

import android.view.View

/**
 * Clicks of the main screen: 0-4 the bottom tabs (discover, device, my works, study, my), each
 * showing its page; 5 the debug entry, which opens the environment settings.
 */
class MainClickListener(val activity: MainActivityDomestic, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.binding.j.currentItem = activity.discoverIndex
            1 -> activity.binding.j.currentItem = activity.getDeviceIndex()
            2 -> activity.binding.j.currentItem = activity.myWorkIndex()
            3 -> activity.binding.j.currentItem = activity.studyIndex
            4 -> activity.binding.j.currentItem = activity.myMainIndex()
            5 -> launchEnvironment(activity)
        }
    }
}
