package com.mobile.shannon.pax.read.bookread

/** The book being read (its `currentBook`): BookReadUserInfoListener. */
typealias BookReadCache = BookReadUserInfoListener
