/*
 * Poem list payload with no id or title of its own, so both return empty strings.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.discover.Poem

data class DiscoverPoetryLyricListItem(val data: List<Poem>?) : DiscoverItemMetadata {
    override fun id(): String = ""
    override fun title(): String = ""
}
