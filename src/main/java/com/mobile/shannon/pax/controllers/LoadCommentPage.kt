package com.mobile.shannon.pax.controllers

// 20 replies per page
suspend fun loadCommentPage(pageNum:Int, commentId:Int) =
    api.ApiConfig.container.create(api.CommentApi::class.java).getReplyList(pageNum * 20, 20, commentId)
