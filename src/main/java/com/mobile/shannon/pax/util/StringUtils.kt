package com.mobile.shannon.pax.util

/** One piece of a correction diff: text kept (EQUAL), taken out (DELETE) or put in (INSERT). */
class StringUtils(val text: String, val operation: Operation) {
    enum class Operation { EQUAL, DELETE, INSERT }
}
