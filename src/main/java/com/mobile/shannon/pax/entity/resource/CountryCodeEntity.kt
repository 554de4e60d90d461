package com.mobile.shannon.pax.entity.resource

/**
 * One country of the calling-code list (asset country_code_json), e.g. ("China", "中国大陆", "CN", 86).
 */
data class CountryCodeEntity(val enName: String?, val cnName: String?, val iso: String?, val code: Int) {
    // The text of the country-code buttons, e.g. "+86".
    fun showText(): String = "+$code"
}
