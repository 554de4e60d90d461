package com.mobile.shannon.pax.entity.pitayaservice

/**
 * The files of the user's self-built library, and how many papers the shared library adds.
 */
class SelfBuiltLibraryResponse(val result: List<SelfBuiltDoc>?, val shared_count: Int)
