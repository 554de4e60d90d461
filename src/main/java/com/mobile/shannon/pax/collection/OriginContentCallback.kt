package com.mobile.shannon.pax.collection

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import kotlin.jvm.internal.Ref
import ui.extensions.loadImageWithTransition
import ui.extensions.setVisibleIf

/**
 * What a comment is on came (a DiscoverItem): it is kept in discoverSource and shown in the
 * comment's row (cover, title, author); a tap on it opens it in its reader.
 */
class OriginContentCallback(
    private val discoverSource: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") adapter: CommentDetailAdapter,
    private val imageView: ImageView,
    private val titleTv: TextView,
    private val authorTv: TextView,
    private val container: ViewGroup,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val source = item as? DiscoverItem ?: return
        discoverSource.element = source
        val metadata = source.metadata
        imageView.loadImageWithTransition(null, (metadata as? PaxFileMetadata)?.image())
        titleTv.text = metadata?.title()
        authorTv.text = (metadata as? PaxFileMetadata)?.desc()
        container.setVisibleIf(true)
        container.setOnClickListener { ReadHelper.openReadableFile(container.context, metadata) }
    }
}
