package com.mobile.shannon.pax.entity.file.common

/** A transcript episode: the built entity/discover/Transcript. */
typealias Transcript = com.mobile.shannon.pax.entity.discover.Transcript
