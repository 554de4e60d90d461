/*
 * Returns the episodes for a season id, fetched from ServiceController.service used as a
 * DiscoverApi.
 */
package com.mobile.shannon.pax.controllers

import api.DiscoverApi

internal suspend fun loadSeasonCoroutine(seasonID: String): Any {
            val discoverApi: DiscoverApi = ServiceController.service
            return discoverApi.getEpisodes(seasonID)
        }
