package com.mobile.shannon.pax.entity.event

/** Asks the writing area for the folder the user works in; it answers with the folder's id. */
class QueryCurrentWorkNodeEvent(val callback: (Long?) -> Any?)
