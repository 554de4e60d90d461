/*
 * Base for fragments that inflate a view binding, stay registered with EventBus while created, and
 * run coroutines on the main thread. Creation registers for events, the view path calls initData
 * then initView, and destruction unregisters and cancels every coroutine launched from this scope.
 */
package com.mobile.shannon.base.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment : Fragment(), CoroutineScope {
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    override val coroutineContext get() = coroutineScope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Any inflation failure is logged and yields a null view, so the fragment shows nothing
     * instead of crashing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            inflateBinding(inflater, container).root
        } catch (e: Throwable) {
            Log.e("pitaya", javaClass.simpleName, e)
            null
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Cancelling here also stops a pending delayed setup launched from onViewCreated.
        coroutineScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isAdded) {
            initData()
            initView()
        } else {
            Log.e("BaseFragment", "fragment not added, delay launch")
            // Retries once after three seconds; if the fragment is still not added by then, setup
            // is skipped.
            launch {
                delay(3000L)
                if (isAdded) {
                    initData()
                    initView()
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun initData()

    abstract fun initView()

    open fun refresh() {
        initView()
    }

    @Subscribe
    open fun onEvent(event: BaseEvent) {
    }
}
