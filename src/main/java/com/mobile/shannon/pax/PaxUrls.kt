/*
 * Holds the app's web addresses and its file provider authority as fields of one singleton object.
 * A few fields are fixed here, while manualUrl, wechatPayUrl and wordsExplosionUrl choose a test
 * or production host from environmentType when the object is first used. The other test addresses
 * are kept in separate fields, so callers choose between them.
 */
package com.mobile.shannon.pax

import com.mobile.shannon.pax.appfunc.AppEnvironment.environmentType

object PaxUrls {

	var writingBaseUrl = "https://mwriting.app.example/"

	var writingWxMiniBaseUrl = "https://mwriting-wxmini.app.example/"

	var mallUrl = "https://mall.app.example/index"

	var mallTestUrl = "https://mall-test.app.example/index"

	var vipUrl = "https://www.app.example/vipV4/mobile"

	var vipTestUrl = "https://www-test.app.example/vipV4/mobile"

	var inviteGiftUrl = "https://h5.app.example/pages/invite/giftPackage"

	var inviteGiftTestUrl = "https://h5-test.app.example/pages/invite/giftPackage"

	/**
	 * The values built inside run blocks call PaxApplication.getPaxApplication() first. Properties
	 * initialise in declaration order on first access to the object.
	 */
	var freeVipInviteUrl = run {
		PaxApplication.getPaxApplication()
		"https://h5.app.example/pages/general/freeVipAndInvite"
	}

	var freeVipInviteTestUrl = run {
		PaxApplication.getPaxApplication()
		"https://h5-test.app.example/pages/general/freeVipAndInvite"
	}

	val fileProviderAuthority = run {
		PaxApplication.getPaxApplication()
		"com.mobile.shannon.pax.fileprovider"
	}

	val policyUrl = run {
		PaxApplication.getPaxApplication()
		"https://app.example/html/policy-mobile-cn.html"
	}

	val licenseAgreementUrl = run {
		PaxApplication.getPaxApplication()
		"https://app.example/html/licenseagreement-cn.html"
	}

	val helpUrl = "https://www.app.example/html/help.html"

	/** The Pax unified portal's page that binds the signed-in account (PaxUniPortalLoginHelper). */
	val uniPortalUrl = "https://www.app.example/uniportal/bind"

	/**
	 * environmentType is read once, when the object initialises, so a change to it later does not
	 * move these values; only wechatPayUrl, being a var, can be reassigned.
	 */
	val manualUrl = if (environmentType == 1) {
		"https://www-test.app.example/manual"
	} else {
		"https://www.app.example/manual"
	}

	var wechatPayUrl = if (environmentType == 1) {
		"https://h5-test.app.example/pages/pay/wechat"
	} else {
		"https://h5.app.example/pages/pay/wechat"
	}

	val wordsExplosionUrl = if (environmentType == 1) {
		"https://h5-test.app.example/pages/game/wordsExplosion"
	} else {
		"https://h5.app.example/pages/game/wordsExplosion"
	}

	val sharedPageUrl = "https://app.example/059908cc-6893-4751-82d7-ea11e846b4df.html"
}
