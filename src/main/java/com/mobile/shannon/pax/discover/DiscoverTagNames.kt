package com.mobile.shannon.pax.discover

/** The discover tags' names outside Chinese, by Chinese name (SAMPLE_DISCOVER_TAG's pairs). */
object DiscoverTagNames {
    val tagNameEn: Map<String, String> get() = SAMPLE_DISCOVER_TAG
}
