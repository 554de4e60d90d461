package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.resource.PhotoInfo

/** A photo question to answer: the text and the uploaded photos. */
data class PhotoAskingEvent(val question: String, val photos: List<PhotoInfo>)
