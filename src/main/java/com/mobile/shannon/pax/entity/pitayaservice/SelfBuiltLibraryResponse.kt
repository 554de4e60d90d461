package com.mobile.shannon.pax.entity.pitayaservice

/**
 * The files of the user's self-built library; no caller reads a member yet.
 */
class SelfBuiltLibraryResponse
