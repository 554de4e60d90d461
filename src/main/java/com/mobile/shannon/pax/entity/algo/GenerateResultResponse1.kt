package com.mobile.shannon.pax.entity.algo

/** The texts a generation produced. */
class GenerateResultResponse1(val result: List<String>?)
