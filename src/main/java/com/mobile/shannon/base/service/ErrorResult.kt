/*
 * Wraps a failed call's ResponseThrowable as a ServiceResult<Nothing>, so it fits any
 * ServiceResult<T>. Equality and hash follow the exception alone.
 */
package com.mobile.shannon.base.service

class ErrorResult(val exception: ResponseThrowable) : ServiceResult<Nothing>() {

    /** The exception, under the name the document store reads. */
    val error: ResponseThrowable get() = exception

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        return exception == other.exception
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Error(exception=$exception)"
    }

}
