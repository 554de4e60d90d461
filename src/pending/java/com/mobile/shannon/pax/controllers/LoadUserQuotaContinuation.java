/*
 * Suspended state of AigcController.loadUserQuota; invokeSuspend saves the awaited outcome and
 * calls loadUserQuota again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUserQuotaContinuation extends ContinuationImpl {
    final AigcController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With a null argument, resumed work relies on this frame.
        return this.owner.loadUserQuota(null, this);
    }

    public LoadUserQuotaContinuation(AigcController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
