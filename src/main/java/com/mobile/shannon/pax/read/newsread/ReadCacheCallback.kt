package com.mobile.shannon.pax.read.newsread

import kotlinx.coroutines.launch

/**
 * The cached articles' callbacks: action 2 (delete all confirmed) clears the cache, 3 (cleared) and
 * 4 (one deleted) show the list again.
 */
class ReadCacheCallback(val activity: ReadCacheActivity, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            2 -> activity.launch { activity.readCacheLoadJob() }
            else -> activity.launch { activity.readCacheCommentJob() }
        }
    }
}
