package com.mobile.shannon.pax.entity.file

/** A Discover banner: the built entity/discover/Banner. */
typealias Banner = com.mobile.shannon.pax.entity.discover.Banner
