/*
 * Wraps a TTNativeExpressAd behind PaxFileMetadata; id, image and title return empty strings, and
 * updateTime returns zero.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

class DiscoverAdItem(
        val ttAd: TTNativeExpressAd
) : PaxFileMetadata {

    override fun id(): String = ""

    override fun image(): String = ""

    override fun title(): String = ""

    override fun updateTime(): Long = 0
}
