/*
 * Suspended state of AigcController.fetchSentence; invokeSuspend saves the awaited outcome and
 * re-enters fetchSentence with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSentenceContinuation extends ContinuationImpl {
    final AigcController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSentence(null, 0, null, this);
    }

    public FetchSentenceContinuation(AigcController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
