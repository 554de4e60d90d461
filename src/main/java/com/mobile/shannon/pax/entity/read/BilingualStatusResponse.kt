package com.mobile.shannon.pax.entity.read

/**
 * The account's bilingual-reading status; the reader offers a free trial while status is "free".
 */
class BilingualStatusResponse(val status: String?)
