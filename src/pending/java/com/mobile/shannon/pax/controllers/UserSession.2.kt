package com.mobile.shannon.pax.controllers

import android.util.Log
import events.EventDispatcher
import com.mobile.pitaya.appdomestic.AppCallback
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.user.setting.UnbindCallback
import tasks.CallbackTask

// Holds the signed-in user's info and runs the account-related requests.
object UserSession : PaxRequestHelper() {
    suspend fun refreshUserInfo(force: Boolean, onResult: ((Any) -> Unit)? = null) {
        val result = handleApiCall(showDialog = force, callback = AcquireCurrency__())

        // On failure currentUser stays as it was, and neither onResult nor the update event fires.
        if (result !is SuccessResult) {
            return
        }

        val oldUser = currentUser

        val newUser = result.data

        // Compared before currentUser is replaced. With no previous user, oldUser?.id is null, so
        // the first load counts as an account change (unless the new id is also null) and starts a
        // full sync.
        val isAccountChanged = !(oldUser?.id == newUser.id)

        // A null vipInfo on one side against a set vipType on the other also counts as a change.
        val isVipTypeChanged = oldUser?.vipInfo?.vipType != newUser.vipInfo?.vipType

        currentUser = newUser

        t0()

        WordRepository.loadVocabulary(null)

        if (isAccountChanged) {
            val onSyncDone = AppCallback(29)
            // Only one full sync may run at a time
            if (PaxApiProvider.isSyncing) {
                Log.d("pitaya", "syncAll is processing, ignore")
            } else {
                Log.d("pitaya", "syncAll, execute")
                // Set before runSync so a second refresh arriving while the sync runs takes the
                // skip branch.
                PaxApiProvider.isSyncing = true
                PaxApiProvider.runSync(CallbackTask(9, onSyncDone))
            }
        }

        // The callback runs before the update event is posted.
        onResult?.invoke(result.data)

        EventDispatcher.getInstance().post(UserInfoUpdateEvent(accountChanged = isAccountChanged, vipTypeChanged = isVipTypeChanged))
    }
}
