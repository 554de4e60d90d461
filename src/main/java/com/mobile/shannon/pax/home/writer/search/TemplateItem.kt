package com.mobile.shannon.pax.home.writer.search

/** Where the writer search keeps its keywords. */
object TemplateItem {
    val historyCache: WriterSearchHistory get() = WriterSearchHistory.instance
}
