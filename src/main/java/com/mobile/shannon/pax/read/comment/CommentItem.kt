package com.mobile.shannon.pax.read.comment

/** A row of a comment's detail list, under the name controllers/CallbackTask uses. */
typealias CommentItem = CommentDetailItem
