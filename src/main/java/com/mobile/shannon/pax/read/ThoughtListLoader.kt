/*
 * Requests one page of thoughts for a text range and hands the result to ThoughtListCallback,
 * which receives the count label, mark list, adapter and both counters.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import android.widget.TextView
import com.mobile.shannon.pax.collection.ThoughtListCallback
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

// Loads one page of ten thoughts for the given text range.
suspend fun loadThoughtList(pageNo: Ref.IntRef, readId: String?, readType: String?, startIndex: Int, endIndex: Int, thoughtNum: Ref.IntRef, mThoughtCountTv: TextView, context: Context, mReadMarks: CopyOnWriteArrayList<ReadMark>, mListAdapter: OpenThoughtListAdapter) {
    // The offset is pageNo times ten with a limit of ten, so page 2 asks from offset 20. pageNo
    // and thoughtNum are passed as Refs, so the callback shares those counters with the caller.
    BookRepository.requestReadUpload(readId, readType, "all", startIndex, endIndex, null, null, pageNo.element * 10, 10, "thought", ThoughtListCallback(thoughtNum, mThoughtCountTv, context, mReadMarks, mListAdapter, pageNo))
}
