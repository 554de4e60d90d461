package com.mobile.shannon.pax.controllers

/**
 * The discover item a comment is on, by its type and id (discover/contentInfo): onCollectionLoad
 * gets the DiscoverItem; onFeedback runs when it could not be had.
 */
object PagedServiceProvider {
    suspend fun fetchWithCallbacks(type: String?, id: Any?, onFeedback: (() -> Any?)?, onCollectionLoad: (Any?) -> Unit) {
        ServiceController.submitText(id.toString(), type.orEmpty(), { onFeedback?.invoke() }, onCollectionLoad)
    }
}
