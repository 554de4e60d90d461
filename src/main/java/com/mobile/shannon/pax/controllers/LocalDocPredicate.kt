package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc

/** Matches the cached entries of doc's localId (kind 3: the entry a fetch replaces). */
class LocalDocPredicate(private val doc: PaxLocalDoc, private val kind: Int) : (PaxLocalDoc) -> Boolean {
    override fun invoke(cached: PaxLocalDoc) = cached.localId == doc.localId
}
