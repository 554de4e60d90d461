package com.mobile.shannon.pax.entity.algo

/** The essay sent to be polished (composition_add_points). */
class WritingPolishRequest(val content: String?)
