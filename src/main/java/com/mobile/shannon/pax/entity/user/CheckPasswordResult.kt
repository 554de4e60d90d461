package com.mobile.shannon.pax.entity.user

/**
 * Character counts of a password, as LoginHelper.checkPasswordStrength makes them.
 */
data class CheckPasswordResult(val upperCaseCount: Int, val lowerCaseCount: Int, val numberCount: Int, val symbolCount: Int) {
    val isEmpty: Boolean get() = upperCaseCount + lowerCaseCount + numberCount + symbolCount == 0
    val hasNumber: Boolean get() = numberCount > 0
    // True when the password is not made of digits alone nor of letters alone.
    val notALLNumberOrEnglish: Boolean
        get() = !isEmpty && numberCount != upperCaseCount + lowerCaseCount + numberCount + symbolCount &&
            upperCaseCount + lowerCaseCount != upperCaseCount + lowerCaseCount + numberCount + symbolCount
    fun hasLetter(): Boolean = upperCaseCount + lowerCaseCount > 0
    // At least eight characters.
    val isGreat: Boolean get() = upperCaseCount + lowerCaseCount + numberCount + symbolCount >= 8
}
