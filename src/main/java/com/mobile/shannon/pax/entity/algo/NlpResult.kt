package com.mobile.shannon.pax.entity.algo

/** One generated text of the generate history, with the time (seconds) of its generation. */
class NlpResult(val result_text: String?, val timestamp: Long)
