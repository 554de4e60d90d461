package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

/** Records milliseconds spent reading (learning/record/read). */
suspend fun reportReadDuration(duration: Long) =
    UserSession.request("read", hashMapOf("duration" to duration.toString()))

/** Records a text read for a while, by its title and type (learning/record/read_book). */
suspend fun reportBookRead(title: String, type: String) =
    UserSession.request("read_book", hashMapOf("title" to title, "type" to type))
