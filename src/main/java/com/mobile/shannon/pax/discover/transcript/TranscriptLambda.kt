package com.mobile.shannon.pax.discover.transcript

/** The merged click listener as read/comment/ResultCallback names it (case 23: a game tapped). */
typealias TranscriptLambda = MultiTypeClickListener
