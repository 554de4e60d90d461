package com.mobile.shannon.base.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for the suspend call BaseRepository.safeApiCall. result holds the value delivered
 * on resumption, and label tracks the call's step.
 */
public final class ServiceCallContinuation extends ContinuationImpl
{
    public ServiceCallContinuation(BaseRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
    
    final BaseRepository repository;
    
    Object result;
    
    int label;
    
    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // Flags the continuation as resumed so the suspend call continues from its saved state.
        this.label |= 0x80000000;
        return this.repository.safeApiCall(null, this);
    }
}
