package com.mobile.shannon.pax.controllers

// Replies of the word requests that WordRepository hands on whole to its callers' callbacks;
// no caller reads a field of them yet, so they carry none.

/** Reply of dict/explanation: the explanation of one word. */
class WordExplanation

/** Reply of dict/vocab/page: one page of the user's words. */
class WordPage

/** Reply of dict/comment_words: the words of a comment. */
class CommentWords

/** Reply of dict/vocab/sync: the outcome of syncing the user's words. */
class SyncResult
