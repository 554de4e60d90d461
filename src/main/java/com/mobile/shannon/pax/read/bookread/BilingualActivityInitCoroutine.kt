/*
 * Refreshes the bilingual reader's content and toolbar, then reports the content as loaded.
 */
package com.mobile.shannon.pax.read.bookread

fun BookReadBilingualActivity_initBilingualActivity(activity: BookReadBilingualActivity) {
    activity.refreshContent()
    activity.refreshToolbar()
    activity.onContentLoaded()
}
