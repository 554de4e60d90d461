package com.mobile.shannon.pax.login

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.BasicResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The document password was set (PaxCallback's case 22): that is the ResetPasswordActivity, extra
 * the scope to lock the document on.
 */
class DocPasswordSetCallback(val that: Any?, val extra: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as BasicResponse
        // Document password set
        (that as ResetPasswordActivity).apply {
            // Without a document id (negative) the screen finishes. Otherwise the document
            // is locked, on the scope passed in extra.
            if (mPageExtra < 0L) {
                SharedPrefsUtils.showToast(getString(R.string.set_success))
                finish()
            } else {
                (extra as CoroutineScope).launch {
                    ResetPasswordWaitTask(this@apply)
                }
            }
        }
    }
}
