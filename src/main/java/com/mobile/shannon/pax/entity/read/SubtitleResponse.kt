package com.mobile.shannon.pax.entity.read

/**
 * The subtitles of an audio or video.
 */
class SubtitleResponse
