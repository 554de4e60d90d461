package com.mobile.shannon.pax.controllers

/**
 * partID may be null and is forwarded as is to getPcRead.
 */
suspend fun fetchPart(type:String, id:String, partID:Int?) =
    BookRepository.getServiceInstance().getPcRead(type, id, partID)
