package com.mobile.shannon.pax.user.my

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.aigc.ArticleHolderUpdater
import com.mobile.shannon.pax.controllers.UserSession

suspend fun loadHelperDataCoroutine(holder: BaseViewHolder) {
    // The fetched user info is handed to the holder's updater.
    UserSession.fetchUserInfo(ArticleHolderUpdater(holder, 2))
}
