package com.mobile.shannon.pax.entity.event

/** Posted by the writer search's "view all" footer: the keyword to search the works for. */
class MyDocSearchEvent(val keyword: String?)
