/*
 * Requests register days with a handler on code 4, which reaches the handler's days branch.
 */
package com.mobile.shannon.pax.share

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun ArticleShareCardActivity.initArticleShare() {
    UserSession.fetchRegisterDays(ArticleShareHandler(this, 4))
}
