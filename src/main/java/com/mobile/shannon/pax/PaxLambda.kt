package com.mobile.shannon.pax

/** The merged no-argument lambda as read/comment/ResultCallback names it: PaxActionLambda. */
typealias PaxLambda = PaxActionLambda
