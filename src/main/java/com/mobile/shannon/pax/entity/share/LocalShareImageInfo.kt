package com.mobile.shannon.pax.entity.share

import android.net.Uri

/**
 * The outcome of saving an image to share: the file's path and its uri.
 */
class LocalShareImageInfo(val path: String, val uri: Uri)
