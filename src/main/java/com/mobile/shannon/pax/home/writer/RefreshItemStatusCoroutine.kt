/*
 * Redraws the first list item whose type is 3.
 */
package com.mobile.shannon.pax.home.writer

fun WriterHomeAdapter.refreshItemStatus() {
    notifyItemChanged(data.indexOfFirst { it.type == 3 })
}
