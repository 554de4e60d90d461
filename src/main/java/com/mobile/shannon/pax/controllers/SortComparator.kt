/*
 * Orders lists of several element types. Each mode casts both operands to one expected type and
 * compares one field, so a list must hold only that type or the cast throws ClassCastException.
 * compareValues puts null before non-null, so ascending modes list nulls first, and descending
 * modes, which swap o1 and o2, list them last.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.WordInfo
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResult
import java.io.File
import java.util.Comparator

// Shared comparator; mode selects which fields are compared and in which direction.
class SortComparator(val mode: Int) : Comparator<Any> {
    /**
     * Descending modes pass o2 first. In mode 0, if A was updated at 5 and B at 9, the call is
     * compareValues(9, 5), which is greater than zero, so B sorts ahead of A.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return when (mode) {
            0 -> compareValues((o2 as PaxDoc).metadata?.updateTime(), (o1 as PaxDoc).metadata?.updateTime())
            1 -> compareValues((o1 as PaxDoc).metadata?.title(), (o2 as PaxDoc).metadata?.title())
            2 -> compareValues((o2 as PaxDoc).metadata?.updateTime(), (o1 as PaxDoc).metadata?.updateTime())
            3 -> compareValues((o2 as PaxDoc).metadata?.createTime(), (o1 as PaxDoc).metadata?.createTime())
            4 -> compareValues((o2 as PaxDoc).metadata?.updateTime(), (o1 as PaxDoc).metadata?.updateTime())

            5 -> compareValues((o2 as File).lastModified(), (o1 as File).lastModified())

            6 -> compareValues((o1 as WordInfo).add_time, (o2 as WordInfo).add_time)
            7 -> compareValues((o1 as WordInfo).word, (o2 as WordInfo).word)
            8 -> compareValues((o2 as WordInfo).add_time, (o1 as WordInfo).add_time)
            9 -> compareValues((o2 as WordInfo).word, (o1 as WordInfo).word)
            10 -> compareValues((o2 as WordInfo).add_time, (o1 as WordInfo).add_time)
            // Modes 11 to 13 ignore case, so "apple" and "Apple" compare equal.
            11 -> compareValues((o1 as String).lowercase(), (o2 as String).lowercase())
            12 -> compareValues((o1 as String).lowercase(), (o2 as String).lowercase())

            13 -> compareValues((o1 as String).lowercase(), (o2 as String).lowercase())
            // The pair's second value must be a non-null Int, or the cast throws.
            14 -> compareValues((o1 as Pair<*, *>).second as Int, (o2 as Pair<*, *>).second as Int)

            // Modes 15, 16, 18 and 19 are case-sensitive, so in ascending order "Z" sorts before
            // "a".
            15 -> compareValues(o1 as String, o2 as String)
            16 -> compareValues(o2 as String, o1 as String)

            17 -> compareValues((o1 as Pair<*, *>).second as Int, (o2 as Pair<*, *>).second as Int)

            18 -> compareValues(o1 as String, o2 as String)
            19 -> compareValues(o2 as String, o1 as String)

            20 -> compareValues((o2 as PaperCheckResult).create_time_unix, (o1 as PaperCheckResult).create_time_unix)
            21 -> compareValues((o1 as Pair<Int, *>).first, (o2 as Pair<Int, *>).first)

            22 -> compareValues((o1 as Pair<Int, *>).first, (o2 as Pair<Int, *>).first)

            else -> {
                (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            }
        }
    }
}
