package com.mobile.shannon.pax.read.bookread

import kotlinx.coroutines.CoroutineScope

/** The text of part index has come: its row is drawn again. */
class ItemChangedNotifyCoroutine(
    private val activity: BookReadActivity,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = activity.onPartContentLoaded(index)
}
