package com.mobile.shannon.pax.aigc

/**
 * A failed step of the long article: kind 0 the body (generation ends), 1 the outlines (loading
 * ends); then [onFail] restores the rows that showed progress.
 */
class StatementHolder(val adapter: AIGenerateAdapter, val onFail: () -> Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) adapter.isGenerating = false else adapter.isLoading = false
        onFail()
    }
}
