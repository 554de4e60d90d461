/*
 * Returns the result of UserSession.api.getVipRecommend, with no arguments or processing.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun fetchDataCoroutine(): Any {
            val paxApi = UserSession.api
            return paxApi.getVipRecommend()
        }
