package com.mobile.shannon.pax.discover

/** The known discover tags (LazyValueFactory case 5): SAMPLE_DISCOVER_TAG's names. */
object DiscoverTags {
    val tagsMap: Map<String, String> get() = SAMPLE_DISCOVER_TAG
}
