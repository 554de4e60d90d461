/*
 * Kotlin coroutine frame; invokeSuspend stores the awaited value and calls
 * ServiceController.fetchTimeline again with itself as continuation.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for fetchByTimestamp (ServiceController.fetchTimeline), holding one local across suspension.
 */
public final class FetchByTimestampContinuation extends ContinuationImpl {
    final ServiceController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the re-entered method it is resuming; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchTimeline(0, 0, null, null, this);
    }

    public FetchByTimestampContinuation(ServiceController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
