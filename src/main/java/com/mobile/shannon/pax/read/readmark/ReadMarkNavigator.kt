package com.mobile.shannon.pax.read.readmark

import com.bumptech.glide.load.Option
import com.mobile.shannon.pax.util.dialog.StringCallback
import java.security.MessageDigest

/**
 * Shared callback object; [branch] selects its behaviour. Branch 24 is image.codec.Option's
 * empty key updater; branch 5 is the progress callback DialogHelper.showLoadingProgress returns
 * when it had no context to show a dialog in.
 */
class ReadMarkNavigator(val branch: Int) : Option.CacheKeyUpdater<Any>, StringCallback {

    // Branch 24 adds nothing to the digest, so only the option's key counts.
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }

    // Branch 5 has no progress bar to move, so the text is dropped.
    override fun onInputSubmitted(text: String) {
    }
}
