package com.mobile.shannon.pax.entity.resource

/** Posted sticky before the photo viewer opens: the photos to show and the one shown first. */
data class PhotoBrowseEvent(val photos: ArrayList<PhotoInfo>, val index: Int)
