package com.mobile.shannon.pax.entity.read

/**
 * The marked clauses of a page or part; thought counts the thoughts among them.
 */
data class ReadMarkClausesInfo(val thought: Int, val clauses: List<ReadMarkClause>?)
