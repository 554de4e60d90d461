package com.mobile.shannon.pax.discover.qa

/** DiscoverDeferredAction's case 2: a question of My Q&A deleted (ReadMarkSyncCoroutine). */
suspend fun deleteMyQuestion(adapter: QAListAdapter, position: Int, fragment: QAFragment) = ReadMarkSyncCoroutine(adapter, position, fragment).invoke(fragment)

/** DiscoverDeferredAction's case 2: an answer of My Q&A deleted (ReplyLoadCoroutine). */
suspend fun deleteMyAnswer(adapter: QAListAdapter, position: Int, fragment: QAFragment) = ReplyLoadCoroutine(adapter, position, fragment).invoke(fragment)
