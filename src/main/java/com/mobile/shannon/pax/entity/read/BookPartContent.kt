package com.mobile.shannon.pax.entity.read

/** The stored text of one part of a book (or of the whole book), under BookRepository.buildPartId. */
data class BookPartContent(val partId: String, val content: String?)
