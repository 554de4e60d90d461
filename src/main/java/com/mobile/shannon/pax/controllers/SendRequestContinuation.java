/*
 * Suspended state of ServiceController.sendRequest with two object slots; invokeSuspend calls
 * sendRequest again using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendRequestContinuation extends ContinuationImpl {
    final ServiceController owner;
    Object result;
    /**
     * State index of the suspended method; its sign bit is set on resume.
     */
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendRequest(null, null, this);
    }

    public SendRequestContinuation(ServiceController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
