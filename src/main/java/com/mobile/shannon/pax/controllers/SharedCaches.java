/*
 * Static holder for a LazyValue over an AppServiceProvider and a CopyOnWriteArrayList whose
 * iterators see a snapshot despite concurrent changes.
 */
package com.mobile.shannon.pax.controllers;

import com.mobile.pitaya.appdomestic.AppServiceProvider;
import java.util.concurrent.CopyOnWriteArrayList;
import lazy.LazyValue;

public abstract class SharedCaches {
    public static final LazyValue cache = new LazyValue(new AppServiceProvider(25));
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
