/*
 * Models an error response: status, codes and texts, plus an extension whose three fields may be
 * null.
 */
package com.mobile.shannon.base.entity

/**
 * 异常响应值
 */
data class DataErrorResponse(
    val detail: String,
    val type: String,
    val title: String,
    val status: Int,
    val code: Int,
    val extension: Extension
) {
    data class Extension(
        val msg: String?,
        val instance: String?,
        val source: String?
    )
}
