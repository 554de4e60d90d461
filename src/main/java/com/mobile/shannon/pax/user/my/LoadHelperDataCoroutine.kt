package com.mobile.shannon.pax.user.my

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.aigc.ArticleHolderUpdater
import com.mobile.shannon.pax.controllers.UserSession

suspend fun loadHelperDataCoroutine(holder: BaseViewHolder) {
    // The fetched Pitaya power is handed to the holder's updater.
    UserSession.fetchPitayaPower(ArticleHolderUpdater(holder, 2))
}
