/*
 * Turns a one-argument Kotlin callback into a coroutine launch. invoke casts its argument to List,
 * then starts a job in the scope given at construction, with the empty context and default start
 * mode, handing the job the WordFragment and null. It returns Unit once the job has been started,
 * not once it has finished.
 */
package com.mobile.shannon.pax.study.home;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Ignores its list argument and launches a WordFragment job in the stored scope. Kind 0
 * picks the load job and any other kind picks the reload job.
 */
public final class LoadDataAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final WordFragment wordFragment;

    public LoadDataAction(kotlinx.coroutines.CoroutineScope coroutineScope, WordFragment wordFragment, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.wordFragment = wordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // The cast runs on every call, so an argument that is not a List throws ClassCastException
        // before any job starts, while null passes.
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                // launch returns at once. The load job then runs in scope and is cancelled along
                // with scope.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WordFragmentLoadJob(this.wordFragment, null));
                result = Unit.INSTANCE;
                break;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WordFragmentReloadJob(this.wordFragment, null));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
