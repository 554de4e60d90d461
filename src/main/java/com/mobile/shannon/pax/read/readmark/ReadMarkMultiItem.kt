/*
 * Wraps any payload with a fixed view type, which getItemType reports to the multi-type list
 * adapter.
 */
package com.mobile.shannon.pax.read.readmark

import com.chad.library.adapter.base.entity.MultiItemEntity

internal class ReadMarkMultiItem(
    private val type: Int,
    val data: Any?,
) : MultiItemEntity {
    override fun getItemType() = type
}
