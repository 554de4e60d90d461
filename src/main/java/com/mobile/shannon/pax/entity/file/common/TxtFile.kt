package com.mobile.shannon.pax.entity.file.common

/** A text file of the user's, read as a book of totalPage parts; it opens as type "txt". */
class TxtFile(id: String = "", totalPage: Int = 1000, title: String? = "", author: String? = "") :
    Book(bookId = id, partNum = totalPage, titleEn = title, titleZh = title, authorEn = author, authorZh = author)
