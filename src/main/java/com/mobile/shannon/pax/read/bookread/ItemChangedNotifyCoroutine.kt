package com.mobile.shannon.pax.read.bookread

private fun BookReadActivity_notifyItemChanged(activity: BookReadActivity, index: Int) {
    // Adapter positions are one ahead of the index passed.
    activity.readAdapter?.notifyItemChanged(index + 1)
}
