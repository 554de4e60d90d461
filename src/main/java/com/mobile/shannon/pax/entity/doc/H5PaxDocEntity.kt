package com.mobile.shannon.pax.entity.doc

/** A document's content as the writing page keeps it: its paragraphs, in order. */
data class H5PaxDocEntity(val paras: List<H5Para>)

/** One paragraph of a document. */
data class H5Para(val text: String)
