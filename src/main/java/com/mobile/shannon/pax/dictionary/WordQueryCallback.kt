package com.mobile.shannon.pax.dictionary

/** What runs when a word-lookup dialog closes (DismissListener kind 0). */
interface WordQueryCallback : () -> Unit
