package com.mobile.shannon.pax.entity.event

/** Photos picked from the album (their paths). */
data class LocalPhotoSelectEvent(val paths: List<String>?)
