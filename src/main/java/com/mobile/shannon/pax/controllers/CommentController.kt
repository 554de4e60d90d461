package com.mobile.shannon.pax.controllers

import api.CommentApi
import com.mobile.pitaya.appdomestic.AppServiceProvider

/**
 * Comment requests (CommentApi). Only what the book preview's comment row uses so far.
 */
object CommentController : PaxRequestHelper() {

    val commentApi: CommentApi by lazy { AppServiceProvider(19).invoke() as CommentApi }

    /** Sends a tap on the like of comment id: the server flips this user's like on it. */
    suspend fun syncComment(id: Int) = executeRequest { commentApi.likeComment(id) }
}
