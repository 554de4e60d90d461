package app.coroutine.internal;

import kotlin.coroutines.Continuation;

/** The resume frames' base (d6.c_2, Kotlin's ContinuationImpl) under the name some frames import. */
public abstract class c_2 extends d6.c_2 {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
