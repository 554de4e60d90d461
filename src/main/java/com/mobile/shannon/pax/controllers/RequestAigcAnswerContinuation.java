/*
 * Suspended state of ServiceController.requestAigcAnswer; invokeSuspend records the awaited
 * outcome and calls requestAigcAnswer again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestAigcAnswerContinuation extends ContinuationImpl {
    final ServiceController owner;
    /**
     * Outcome handed in on resume, read by the re-entered method.
     */
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestAigcAnswer(null, null, this);
    }

    public RequestAigcAnswerContinuation(ServiceController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
