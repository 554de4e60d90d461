package com.mobile.shannon.pax.entity.algo

/** The texts a generation produced. */
class GenerateResultResponse(val result: List<String>?)
