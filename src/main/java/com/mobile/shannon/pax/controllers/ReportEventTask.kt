package com.mobile.shannon.pax.controllers

import app.common.framework.base.util.Analytics
import kotlinx.coroutines.CoroutineScope

/** An event reported (id, name, label, action, page id and name, extras); this build logs it. */
class ReportEventTask(
    private val id: String,
    private val name: String,
    private val label: String?,
    private val action: String,
    private val pageId: String,
    private val pageName: String,
    private val extras: Map<String, String>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEvent("$pageId/$id/$action: $label")
    }
}
