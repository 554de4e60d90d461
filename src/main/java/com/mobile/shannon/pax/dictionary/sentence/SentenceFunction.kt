package com.mobile.shannon.pax.dictionary.sentence

/** What runs once a word's state was refreshed on the translation page (ClickActionListener's case 8). */
typealias SentenceFunction = () -> Unit
