/*
 * Sample list payload whose id and title are always empty strings.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.discover.Sample

data class DiscoverSampleListItem(val data: List<Sample>?) : DiscoverItemMetadata {
    override fun id(): String = ""
    override fun title(): String = ""
}
