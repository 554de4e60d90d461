package com.mobile.shannon.pax.read.bookread

/** The book being read and its user data, under the name the merged dispatchers import. */
typealias BookReadDataManager = BookReadUserInfoListener
