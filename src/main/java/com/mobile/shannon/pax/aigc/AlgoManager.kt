package com.mobile.shannon.pax.aigc

import api.WritingApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import org.greenrobot.eventbus.EventBus

/** AI writing requests (WritingApi). */
object AlgoManager : PaxRequestHelper() {
    val writingApi: WritingApi by lazy { AppServiceProvider(17).invoke() as WritingApi }

    /** Asks how many words are left for generation and posts the answer on the EventBus. */
    suspend fun refreshAvailableWordCount() {
        val result = executeRequest { writingApi.getAvailableWordCount() }
        if (result is SuccessResult) EventBus.getDefault().post(result.data)
    }
}
