package com.mobile.shannon.pax.read.bookread

private fun BookReadActivity_notifyItemChanged(activity: BookReadActivity, index: Int) {
    // Adapter positions are one ahead of the index passed.
    activity.readAdapter?.notifyItemChanged(index + 1)
}

/** The text of part index has come: its row is drawn again. */
class ItemChangedNotifyCoroutine(
    private val activity: BookReadActivity,
    private val index: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = BookReadActivity_notifyItemChanged(activity, index)
}
