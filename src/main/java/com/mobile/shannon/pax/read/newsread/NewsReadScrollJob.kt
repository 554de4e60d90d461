/*
 * Waits 200 ms, then scrolls contentView vertically by offset.element; a negative value scrolls
 * up.
 */
package com.mobile.shannon.pax.read.newsread

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun NewsReadActivity.newsReadScrollJob(offset: Ref.IntRef) {
    delay(200L)
    binding.contentView.scrollBy(0, offset.element)
}
