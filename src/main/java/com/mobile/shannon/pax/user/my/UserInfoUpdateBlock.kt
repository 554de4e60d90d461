package com.mobile.shannon.pax.user.my

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.user.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the signed-in user from the server, keeps it and shows the name in the user row; then
 * its Pitaya power (loadHelperDataCoroutine).
 */
class UserInfoUpdateBlock(val holder: BaseViewHolder) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserSession.fetchUserInfo { user ->
            (user as? UserInfo)?.let {
                // Kept as the current user, as the app's start keeps the saved one.
                UserSession.currentUser = it
                UserSession.saveUserInfoToPrefs()
                holder.getView<TextView>(R.id.mUserNameTv).text = it.showName ?: it.username
            }
        }
        loadHelperDataCoroutine(holder)
    }
}
