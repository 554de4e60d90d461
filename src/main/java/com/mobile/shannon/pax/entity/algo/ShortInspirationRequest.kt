package com.mobile.shannon.pax.entity.algo

/** Body of generate/short_inspiration: the essay's title. */
class ShortInspirationRequest(val title: String)
