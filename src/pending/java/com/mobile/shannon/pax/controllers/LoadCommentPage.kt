package com.mobile.shannon.pax.controllers

// 20 replies per page
suspend fun loadCommentPage(pageNum:Int, commentId:Int) =
    CacheController.getCommentApi().getReplyList(pageNum * 20, 20, commentId)
