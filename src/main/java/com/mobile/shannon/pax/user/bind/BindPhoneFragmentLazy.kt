package com.mobile.shannon.pax.user.bind

/**
 * The lazy arguments of BindPhoneFragment, by kind: 0 THIRD_BIND_KEY, else THIRD_LOGIN_TAG (""
 * when absent).
 */
class BindPhoneFragmentLazy<T>(private val fragment: BindPhoneFragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = (fragment.arguments?.getString(if (kind == 0) "THIRD_BIND_KEY" else "THIRD_LOGIN_TAG") ?: "") as T
}
