package com.mobile.shannon.pax.study.home;

import java.util.List;

import kotlinx.coroutines.w_2;

/**
 * Ignores its list argument and hands a WordFragment job to w_2.m with the stored scope. Kind 0
 * picks the load job and any other kind picks the reload job.
 */
public final class LoadDataAction implements k6.l_2 {
    public final int kind;
    public final kotlinx.coroutines.v_2 scope;
    public final WordFragment wordFragment;

    public LoadDataAction(kotlinx.coroutines.v_2 coroutineScope, WordFragment wordFragment, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.wordFragment = wordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                w_2.m(this.scope, null, new WordFragmentLoadJob(this.wordFragment, null), 3);
                result = z5.l_2.a;
                break;
            default:
                w_2.m(this.scope, null, new WordFragmentReloadJob(this.wordFragment, null), 3);
                result = z5.l_2.a;
                break;
        }
        return result;
    }
}
