/*
 * Returns a suspend lambda that sends code as the token of a third-party login request whose type
 * is always huawei.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.ThirdPartyLoginRequest

fun ThirdPartyLogin(code: String) = suspend {
    UserSession.api.loginThirdParty(
        ThirdPartyLoginRequest(
            thirdPartyType = "huawei",
            thirdPartyToken = code
        )
    )
}
