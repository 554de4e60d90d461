package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity

/**
 * Keeps PaxBaseActivity.currentActivity on the activity in front (set when one is created or
 * resumed, cleared when it is destroyed) and passes every start to PaxApplication.onActivityStarted.
 * kind 0 is the only kind the application registers.
 */
class ActivityLifecycleTracker(private val kind: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        PaxBaseActivity.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        PaxApplication.sApplication.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        PaxBaseActivity.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PaxBaseActivity.currentActivity === activity) {
            PaxBaseActivity.currentActivity = null
        }
    }
}
