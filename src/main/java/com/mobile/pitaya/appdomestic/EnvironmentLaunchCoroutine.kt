/*
 * Opens EnvironmentActivity from the given activity with an explicit intent.
 */
package com.mobile.pitaya.appdomestic

import android.content.Intent
import com.mobile.shannon.pax.appfunc.EnvironmentActivity

fun launchEnvironment(activity: MainActivityDomestic) =
    activity.startActivity(Intent(activity, EnvironmentActivity::class.java))
