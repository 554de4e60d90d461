/*
 * Deferred call that posts the given ids to addSelfBuiltLibraryFile.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.pitayaservice.PaxIdRequest

fun FetchByPaxIds(paxIds: List<Long>) = suspend {
    UserSession.api.addSelfBuiltLibraryFile(PaxIdRequest(paxIds))
}
