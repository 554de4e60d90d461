/*
 * Fetches a custom word book by id and stores its words in the caller's reference; failures and
 * empty word lists leave the reference untouched.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.word.WordList
import kotlin.jvm.internal.Ref

suspend fun loadWordList(id:Int, list: Ref.ObjectRef<WordList?>){
    val result = StudyDataRepository.fetchCustomWordBookById(id) {}
    if(result is SuccessResult && !result.data?.words.isNullOrEmpty()){
        list.element = WordList(id, result.data?.words ?: emptyList())
    }
}
