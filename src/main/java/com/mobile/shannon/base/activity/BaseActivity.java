/*
 * Base activity that runs a fixed setup sequence in onCreate and gives each instance a main-thread
 * coroutine scope and an EventBus registration, both released in onDestroy. Subclasses must supply
 * the binding, listeners and observers, while preInit, initData and initView are optional hooks.
 */
package com.mobile.shannon.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    
    public void preInit()
    {
    }
    
    public abstract void initListeners();
    
    public abstract void initObservers();
    
    public abstract ViewBinding getViewBinding();
    
    public void initData()
    {
    }
    
    @Override
    public final CoroutineContext getCoroutineContext()
    {
        return this.scope.getCoroutineContext();
    }
    
    public void initView()
    {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        preInit();
        // Registration comes before super.onCreate and works for any subclass, because this class
        // already declares the @Subscribe method that EventBus requires.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // initData runs before the content view is set, so the layout is not yet attached at that
        // point.
        initData();
        setContentView(getViewBinding().getRoot());
        initView();
        initListeners();
        initObservers();
    }
    
    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        // Cancels all coroutines started in this activity's scope.
        CoroutineScopeKt.cancel(this, null);
        super.onDestroy();
    }
    
    // Subclasses override this to react to posted events.
    @Subscribe
    public void onEvent(BaseEvent event)
    {
    }
}
