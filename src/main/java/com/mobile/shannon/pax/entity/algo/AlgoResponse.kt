package com.mobile.shannon.pax.entity.algo

/** The texts a generation produced. */
class AlgoResponse(val result: List<String>?)
