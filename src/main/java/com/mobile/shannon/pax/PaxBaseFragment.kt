package com.mobile.shannon.pax

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.activity.BaseFragment

/**
 * Base of the app's fragments built from a layout: the view is the inflated getLayoutId().
 */
abstract class PaxBaseFragment : BaseFragment() {

    abstract fun getLayoutId(): Int

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(getLayoutId(), container, false)
        return ViewBinding { view }
    }

    /** The host's pager shows the page at position now (the study page refreshes its first row). */
    open fun onPageSelected(position: Int) {}
}
