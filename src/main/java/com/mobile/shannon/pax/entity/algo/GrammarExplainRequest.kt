package com.mobile.shannon.pax.entity.algo

/** The sentence whose grammar is explained. */
class GrammarExplainRequest(val sentence: String)
