package com.mobile.shannon.pax.entity.study

/**
 * One game of the games list: its title and the page it opens.
 */
class PitayaGameItem(val title: String? = null, val url: String = "")
