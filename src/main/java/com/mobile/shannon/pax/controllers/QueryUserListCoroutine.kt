/*
 * Returns UserSession.api.getFans for user uid, paged by start and limit.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun queryUserListCoroutine(uid: Long, start: Int, limit: Int): Any {
            val userRelationApi = UserSession.api
            return userRelationApi.getFans(uid, start, limit)
        }
