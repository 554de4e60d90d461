package com.mobile.shannon.pax.read.appearance

/** The reader's switches that controllers/CallbackTask's case 11 turns: whether words are tagged. */
class ReadConfig(var wordTagging: Boolean = false)

/** The reader's one set of switches. */
val config = ReadConfig()
