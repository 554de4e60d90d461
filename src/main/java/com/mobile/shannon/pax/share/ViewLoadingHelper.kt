package com.mobile.shannon.pax.share

/** The end of the share sheet's download (mode 1): ActivityTextHandler closes the loading and opens the picture in a viewer. */
typealias ViewLoadingHelper = ActivityTextHandler
