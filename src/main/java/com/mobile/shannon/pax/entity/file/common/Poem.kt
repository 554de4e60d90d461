package com.mobile.shannon.pax.entity.file.common

/** A poem: the built entity/discover/Poem. */
typealias Poem = com.mobile.shannon.pax.entity.discover.Poem
