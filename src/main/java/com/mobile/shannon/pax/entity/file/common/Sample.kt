package com.mobile.shannon.pax.entity.file.common

/** A sample essay: the built entity/discover/Sample. */
typealias Sample = com.mobile.shannon.pax.entity.discover.Sample
