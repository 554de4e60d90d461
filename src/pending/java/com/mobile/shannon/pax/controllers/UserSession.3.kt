package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.study.word.wordrecite.spell.SpellWordItem
import com.mobile.shannon.pax.user.pitayaservice.papercheck.SpellCheckCallback
import com.mobile.shannon.pax.share.ShareCallback

@Suppress("unused")
object UserSession : PaxRequestHelper() {

    suspend fun checkSpelling(item: SpellWordItem?, callback: SpellCheckCallback?): Any? {
        val result = executeRequest { CheckSpellingAction() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> item?.invoke()
        }
        return result
    }

    suspend fun shareContent(callback: ShareCallback?): Any? {
        val result = executeRequest { ShareContentAction() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }
}
