package com.mobile.shannon.pax.entity.doc

/** The writing page's editor content as JSON (GET_EDITOR_CONTENT); fullAngleTitle is the document's title. */
data class H5EditorData(val fullAngleTitle: String?)
