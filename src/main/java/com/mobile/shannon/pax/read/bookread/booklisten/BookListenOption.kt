package com.mobile.shannon.pax.read.bookread.booklisten

/** A listening setting: the choice made and the value it stands for (aigc/CaseDispatcher's case 25). */
open class BookListenOption {
    var selectedValue: String? = null
    var resolvedValue: String? = null

    open fun resolve(choice: String): String? = choice
}
