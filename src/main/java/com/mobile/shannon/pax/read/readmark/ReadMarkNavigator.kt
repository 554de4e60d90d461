package com.mobile.shannon.pax.read.readmark

import com.bumptech.glide.load.Option
import java.security.MessageDigest

/**
 * Shared callback object; [branch] selects its behaviour. Branch 24 is image.codec.Option's
 * empty key updater.
 */
class ReadMarkNavigator(val branch: Int) : Option.CacheKeyUpdater<Any> {

    // Branch 24 adds nothing to the digest, so only the option's key counts.
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }
}
