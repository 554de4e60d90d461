package com.mobile.shannon.base.service

import com.mobile.shannon.base.entity.DataErrorResponse

/**
 * Carries the error body the server sent with a failed HTTP response.
 */
class ErrorResponseException(val response: DataErrorResponse) : Exception()
