/*
 * Loads one page of exams for a tag at 20 per page, so page 2 starts at offset 40.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchPagedTagJob(tag: String, pageNum: Int, keyword: String?, orderBy: String?) =
    StudyDataRepository.dataStore.getExamList(
        tag, pageNum * 20, 20, keyword, orderBy
    )
