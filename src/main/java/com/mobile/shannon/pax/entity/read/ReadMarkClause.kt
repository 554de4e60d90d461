package com.mobile.shannon.pax.entity.read

/**
 * One marked clause of a text.
 */
class ReadMarkClause
