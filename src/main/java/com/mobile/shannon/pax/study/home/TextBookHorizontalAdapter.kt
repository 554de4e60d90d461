package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.entity.file.common.Book

/** The study board's textbooks in a row; onItemClick gets the book a tap opens. */
class TextBookHorizontalAdapter {
    var onItemClick: ((Book) -> Unit)? = null
}
