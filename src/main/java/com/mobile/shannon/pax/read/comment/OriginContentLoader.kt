/*
 * Fetches the content that a comment points at, chosen by the adapter's sourceType and sourceId,
 * and hands the result to an OriginContentCallback built from the given image, title, author and
 * container views. The caller builds the loader with its views and invokes it from a coroutine,
 * and no feedback callback is given.
 */
package com.mobile.shannon.pax.read.comment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.collection.OriginContentCallback
import com.mobile.shannon.pax.controllers.PagedServiceProvider
import kotlin.jvm.internal.Ref

class OriginContentLoader(
    private val adapter: CommentDetailAdapter,
    private val discoverSource: Ref.ObjectRef<Any?>,
    private val imageView: ImageView,
    private val titleTv: TextView,
    private val authorTv: TextView,
    private val container: ViewGroup,
) {
    suspend operator fun invoke() {
        // The Ref holder itself is passed, not its current element, so any later write to it is
        // seen by all code holding the same Ref.
        PagedServiceProvider.fetchWithCallbacks(
            adapter.sourceType,
            adapter.sourceId,
            onFeedback = null,
            onCollectionLoad = OriginContentCallback(
                discoverSource,
                adapter,
                imageView,
                titleTv,
                authorTv,
                container,
            )
        )
    }
}
