package com.mobile.shannon.pax.util

/** One piece of a correction diff: text kept (EQUAL), taken out (DELETE) or put in (INSERT). */
typealias StringUtils = org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch.Diff
