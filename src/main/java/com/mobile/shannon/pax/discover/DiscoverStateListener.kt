/*
 * Reacts to app-bar state changes for one of two hosts, chosen by type. Type 0 stores each new
 * state on a DiscoverMainFragment and sets the hosting activity's current tab icon. Any other type
 * restyles a StudyMainFragment's indicator bar.
 */
package com.mobile.shannon.pax.discover

import androidx.core.content.ContextCompat
import appbar.AppBarStateChangeListener
import slidingpane.SlidingPaneState as State
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.study.StudyMainFragment
import com.mobile.pitaya.appdomestic.MainActivityDomestic as ActivityRouter

class DiscoverStateListener(val fragment: PaxBaseFragment, val type: Int) : AppBarStateChangeListener() {

    init {
        state = State.IDLE
    }

    override fun onStateChanged(newState: State) {
        when (type) {
            0 -> {
                // For type 0, fragment must be a DiscoverMainFragment, or this cast throws.
                val discoverFragment = fragment as DiscoverMainFragment
                discoverFragment.slidingPaneState = newState

                when (newState) {
                    // Only EXPANDED shows the up icon, and every other state, IDLE included, shows
                    // the home icon. If the activity is null or is not that class, the safe cast
                    // skips the icon change.
                    State.EXPANDED -> {
                        (discoverFragment.activity as? ActivityRouter)?.setIconForCurrentTab(R.drawable.ic_discover_up_pink)
                    }
                    else -> {
                        (discoverFragment.activity as? ActivityRouter)?.setIconForCurrentTab(R.drawable.ic_home_pink)
                    }
                }
            }
            else -> {
                val studyFragment = fragment as StudyMainFragment
                when (newState) {
                    State.EXPANDED -> {
                        // binding must be non-null when this fires, or the !! throws.
                        studyFragment.binding!!.indicatorBar.setBackgroundColor(d_2.h(studyFragment.requireActivity(), R.attr.contentBackgroundColor))
                    }
                    else -> {
                        // Every state other than EXPANDED gets the day or the night gradient,
                        // chosen by dark mode at the moment of the change.
                        studyFragment.binding!!.indicatorBar.background = ContextCompat.getDrawable(studyFragment.requireContext(), if (DeviceUtils.isDarkMode()) R.drawable.shape_gradient_study_indicator_night_bg else R.drawable.shape_gradient_study_indicator_day_bg)
                    }
                }
            }
        }
    }

}
