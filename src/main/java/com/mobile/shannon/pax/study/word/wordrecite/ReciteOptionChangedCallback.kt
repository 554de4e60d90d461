package com.mobile.shannon.pax.study.word.wordrecite

/** Told the position of a recite option just picked. */
typealias ReciteOptionChangedCallback = (Int) -> Unit
