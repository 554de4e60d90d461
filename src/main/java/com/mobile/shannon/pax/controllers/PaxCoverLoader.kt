/*
 * Returns a suspend lambda that sets folder paxId's cover to coverId through WorkDocManager.api.
 */
package com.mobile.shannon.pax.controllers

fun PaxCoverLoader(paxId: Long, coverId: Int) = suspend {
    WorkDocManager.api.updateFolderCover(paxId, coverId)
}
