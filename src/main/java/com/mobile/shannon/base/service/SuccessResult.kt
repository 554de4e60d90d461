package com.mobile.shannon.base.service

class SuccessResult(val data: Any) : ServiceResult() {

    /**
     * Equality and hash depend only on data, which is non-null, so hashCode always delegates to
     * it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "Success(data=$data)"
    }

}
