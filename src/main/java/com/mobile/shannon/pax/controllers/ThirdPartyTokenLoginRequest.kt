package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.ThirdPartyLoginRequest

/** A Google account's token logs in (POST third_party/login, type "google"). */
suspend fun thirdPartyTokenLoginRequest(accessToken: String) =
    UserSession.api.loginThirdParty(ThirdPartyLoginRequest("google", accessToken))
