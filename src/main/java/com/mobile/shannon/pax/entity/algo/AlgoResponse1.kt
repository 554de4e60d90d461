package com.mobile.shannon.pax.entity.algo

/** The texts a generation produced. */
class AlgoResponse1(val result: List<String>?)
