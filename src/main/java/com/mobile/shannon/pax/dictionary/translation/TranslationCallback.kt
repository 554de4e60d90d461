package com.mobile.shannon.pax.dictionary.translation

/** What runs once the pronunciation was switched on the translation page (ClickActionListener's case 7). */
typealias TranslationCallback = () -> Unit
