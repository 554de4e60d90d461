/*
 * Stores the arguments of one of two mark-loading jobs in a Function0, so the job starts only when
 * invoke is called. The first constructor sets type 0. On invoke it launches MarkLoadCoroutine on
 * the PaxBaseActivity, but only for a non-blank readId whose readType is neither "exam" nor
 * "english_listen". The second constructor sets type 1, and invoke then launches loadThoughtList
 * with no check. invoke casts the shared fields back to what the matching constructor stored, so a
 * mismatch between type and field contents throws ClassCastException.
 */
package com.mobile.shannon.pax.dictionary

import android.content.Context
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.loadThoughtList
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * One Function0 serving two tasks chosen by type: 0 launches MarkLoadCoroutine and 1 launches
 * loadThoughtList (ThoughtListLoader). The same fields hold different runtime types in each case.
 */
class DictionaryTaskFunction : Function0<Any> {
    /**
     * Returns Unit for type 0, whether or not a job was launched, and the Job from launch for type
     * 1.
     */
    public override fun invoke(): Any {
        // type tells which of the two constructors built this instance
        when (type) {
            0 -> {
                val readId = readid
                // A null, empty or whitespace-only readId skips loading; for example, readId "  "
                // returns Unit without launching anything.
                if (!readId.isNullOrBlank()) {
                    val readType = readtype
                    // Any other readType, null included, passes this check.
                    if (readType != "exam" && readType != "english_listen") {
                        val sentenceRef = sentenceRef as Ref.ObjectRef<*>
                        val ref = ref
                        val markList = markList
                        val viewRef = viewRef as Ref.ObjectRef<*>
                        val startIndex = startIndex
                        val endIndex = endIndex
                        // In this branch extra holds the pageNum from the first constructor, which
                        // may be null.
                        val pageNum = extra as Int?
                        (context as PaxBaseActivity).launch {
                            // The argument order differs from the constructor's: pageNum and
                            // markList come after the index range, and viewRef comes last.
                            MarkLoadCoroutine(
                                sentenceRef,
                                ref,
                                readId,
                                readType,
                                startIndex,
                                endIndex,
                                pageNum,
                                markList,
                                viewRef
                            )()
                        }
                    }
                }
                return Unit
            }
            else -> {
                // This branch does no readId or readType check, so null values reach
                // loadThoughtList as they are.
                val context = context
                val scope = com.bumptech.glide.d_2.i(context)
                val ref = ref
                // Under type 1 sentenceRef is the Ref.IntRef from the second constructor, not a
                // Ref.ObjectRef as under type 0.
                val sentenceRef = sentenceRef as Ref.IntRef
                val markList = markList
                val adapter = extra as OpenThoughtListAdapter
                val readId = readid
                val readType = readtype
                val startIndex = startIndex
                val endIndex = endIndex
                // Here viewRef is the bare TextView, where type 0 stores a Ref.ObjectRef.
                val viewRef = viewRef as TextView
                return scope.launch {
                    loadThoughtList(
                        ref,
                        readId,
                        readType,
                        startIndex,
                        endIndex,
                        sentenceRef,
                        viewRef,
                        context,
                        markList as CopyOnWriteArrayList<ReadMark>,
                        adapter
                    )
                }
            }
        }
    }
    /**
     * Set to 0 or 1 by the constructor used; invoke treats every value other than 0 as 1.
     */
    public val type: Int
    public val context: Context
    public val ref: Ref.IntRef
    public val readid: String?
    public val readtype: String?
    public val sentenceRef: Serializable
    public val startIndex: Int
    public val endIndex: Int
    /**
     * Holds the pageNum (Int?) for type 0 and the OpenThoughtListAdapter for type 1.
     */
    public val extra: Any?
    public val markList: CopyOnWriteArrayList<*>
    /**
     * Holds a Ref.ObjectRef for type 0 and a TextView for type 1.
     */
    public val viewRef: Any

    /**
     * Builds a type 0 job. The context parameter is typed PaxBaseActivity because invoke casts it
     * back and launches on it.
     */
    public constructor(
        readId: String?,
        readType: String?,
        context: PaxBaseActivity,
        sentenceRef: Ref.ObjectRef<*>,
        ref: Ref.IntRef,
        startIndex: Int,
        endIndex: Int,
        pageNum: Int?,
        markList: CopyOnWriteArrayList<*>,
        viewRef: Ref.ObjectRef<*>,
    ) {
        type = 0
        this.readid = readId
        this.readtype = readType
        this.context = context
        this.sentenceRef = sentenceRef
        this.ref = ref
        this.startIndex = startIndex
        this.endIndex = endIndex
        this.extra = pageNum
        this.markList = markList
        this.viewRef = viewRef
    }
    /**
     * Builds a type 1 job. Any Context works here, because invoke only passes it to d_2.i and to
     * loadThoughtList.
     */
    public constructor(
        context: Context,
        ref: Ref.IntRef,
        readId: String?,
        readType: String?,
        startIndex: Int,
        endIndex: Int,
        sentenceRef: Ref.IntRef,
        viewRef: TextView,
        markList: CopyOnWriteArrayList<*>,
        extra: OpenThoughtListAdapter,
    ) {
        type = 1
        this.context = context
        this.ref = ref
        this.readid = readId
        this.readtype = readType
        this.startIndex = startIndex
        this.endIndex = endIndex
        this.sentenceRef = sentenceRef
        this.viewRef = viewRef
        this.markList = markList
        this.extra = extra
    }
}
