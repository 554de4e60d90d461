/*
 * Sends a click event for analytics. It reads the app's version name, then hands it together with
 * the click and page details to PaxRequestHelper.handleApiCall, using AnalyticsReporter and a
 * ReportEventBlock.
 */
package com.mobile.shannon.pax.controllers

import app.util2.PaxUtils

internal suspend fun reportClickEventCoroutine(
        clickName: String,
        clickNameText: String,
        title: String,
        eventType: String,
        pageName: String,
        pageNameText: String
    ) {
        // Uses "unknown" when the version name is null or the package lookup throws, so a missing
        // version never stops the report.
        val version = try {
            PaxUtils.getPaxApplication().packageManager.getPackageInfo(
                PaxUtils.getPaxApplication().packageName,
                0
            ).versionName ?: "unknown"
        } catch (t: Throwable) {
            "unknown"
        }
        PaxRequestHelper.handleApiCall(
            AnalyticsReporter,
            false,
            ReportEventBlock(
                version,
                clickName,
                clickNameText,
                title,
                eventType,
                pageName,
                pageNameText,
                null
            )
        )
    }
