/*
 * Sets the MobPush alias to the current user's id as text.
 */
package com.mobile.pitaya.appdomestic

import com.mob.pushsdk.MobPush
import com.mobile.shannon.pax.controllers.UserSession

fun setPushAlias() {
    // With no current user, toString on the null id gives the text "null".
    MobPush.setAlias(UserSession.currentUser?.id.toString())
}
