package pax.lib.app.core.web

import com.mobile.shannon.pax.entity.share.DocH5ShareInfo

/**
 * The screen behind a web page: what the page asks of the app through the JS bridge.
 */
interface PaxJsBridgeInterface {
    fun onPageLoaded()
    fun onShare(docH5ShareInfo: DocH5ShareInfo?)
    /** The page asks for an image; callback gets what goes back to the page. */
    fun runJsCallback(data: String, callback: (String?) -> Unit)
    fun saveH5PageVersion(version: String?)
    /** The page's title; screens without a title bar of their own ignore it. */
    fun setTitleText(title: String?) {}
    /** The page asks to share an invite link. */
    fun shareInvite(shareInfoUrl: String?) {}
}
