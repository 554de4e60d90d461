/*
 * The grammar explanation as one string, null when the field is absent.
 */
package com.mobile.shannon.pax.entity.algo

data class GrammarExplainResponse(val result: String?)
