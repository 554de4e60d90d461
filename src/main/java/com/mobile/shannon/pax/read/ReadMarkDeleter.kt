package com.mobile.shannon.pax.read

import android.content.Context
import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import org.greenrobot.eventbus.EventBus

suspend fun Context.deleteReadMark(markId: Int, markType: String?) {
    // markType is not part of the request; only the success handling uses it.
    val result = UserSession.handleApiCall(true) { ApiConfig.container.create(ReadApi::class.java).deleteReadMark(markId) }
    if (result is SuccessResult) {
        SharedPrefsUtils.showToast(getString(R.string.delete_success))
        EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", markType, markId))
    }
}
