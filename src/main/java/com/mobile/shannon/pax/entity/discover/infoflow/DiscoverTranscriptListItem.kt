/*
 * Transcript list payload whose id and title are always empty strings.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.discover.Transcript

data class DiscoverTranscriptListItem(val data: List<Transcript>?) : DiscoverItemMetadata {
    override fun id(): String = ""
    override fun title(): String = ""
}
