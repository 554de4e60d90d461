package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/** Answer of share/open: the document's public link. */
class SharePaxDocResponse(@SerializedName("share_url") val shareUrl: String? = null)
