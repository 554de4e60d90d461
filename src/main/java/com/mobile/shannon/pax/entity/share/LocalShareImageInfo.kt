package com.mobile.shannon.pax.entity.share

/**
 * The outcome of saving an image to share.
 */
class LocalShareImageInfo
