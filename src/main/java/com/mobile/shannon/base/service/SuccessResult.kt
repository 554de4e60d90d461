package com.mobile.shannon.base.service

class SuccessResult<out T>(val data: T) : ServiceResult<T>() {

    /**
     * Equality and hash depend only on data; a null data hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult<*>) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(data=$data)"
    }

}
