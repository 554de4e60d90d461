package com.mobile.shannon.pax.controllers

/**
 * Forwards the mark id and open flag unchanged to openReadMark.
 */
suspend fun setMarkOpenState(markId: Int, isOpen: Boolean) = (BookRepository.getServiceInstance()).openReadMark(markId, isOpen)
