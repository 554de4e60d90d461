package com.mobile.shannon.pax.common

/** Records milliseconds spent reading (learning/record/read). */
suspend fun reportReadDuration(duration: Long) = readDurationRequest(duration)

/** Records a text read for a while, by its title and type (learning/record/read_content). */
suspend fun reportBookRead(title: String, type: String) = readContentRequest(title, type)
