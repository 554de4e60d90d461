package com.mobile.shannon.pax

/** The web pages' hosts: the test server's (beta) and the online one's, paired as AppEnvironment.assetUrl pairs them. */
object PaxConfig {
    val webBaseUrl get() = PaxUrls.writingBaseUrl
    val betaWebBaseUrl get() = PaxUrls.writingWxMiniBaseUrl
}
