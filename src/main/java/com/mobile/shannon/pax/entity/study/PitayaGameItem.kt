package com.mobile.shannon.pax.entity.study

/**
 * One game of the games list; no caller reads a member yet.
 */
class PitayaGameItem
