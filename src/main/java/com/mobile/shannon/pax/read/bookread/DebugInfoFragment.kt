/*
 * Inflates fragment_debug_info and builds its view binding by hand, failing fast when a required
 * child view is absent. The binding is stored in a field during inflation and cleared in
 * onDestroyView, and initView reads it through that field. The three buttons receive empty click
 * listeners, and initData does nothing.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentDebugInfoBinding
import com.mobile.shannon.pax.widget.PowerfulEditText

class DebugInfoFragment : BaseFragment() {

    /**
     * Non-null only between inflateBinding and onDestroyView.
     */
    var binding: FragmentDebugInfoBinding? = null

    /**
     * Checks the ids in the order mBtn0, mBtn1, mBtn2, mEt0, mTv0; the first missing one throws
     * NullPointerException carrying its resource name, and the root view must be a
     * NestedScrollView or the cast fails.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_debug_info, container, false)
        val i = R.id.mBtn0
        val i2 = R.id.mBtn1
        val button = ViewBindings.findChildViewById<Button>(view, i)
        if (button != null) {
            val button2 = ViewBindings.findChildViewById<Button>(view, i2)
            if (button2 != null) {
                val button3 = ViewBindings.findChildViewById<Button>(view, R.id.mBtn2)
                if (button3 != null) {
                    val i3 = R.id.mEt0
                    val editText = ViewBindings.findChildViewById<PowerfulEditText>(view, i3)
                    if (editText != null) {
                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.mTv0)
                        if (textView != null) {
                            val newBinding = FragmentDebugInfoBinding(view as NestedScrollView, button, button2, button3, editText, textView)
                            binding = newBinding
                            return newBinding
                        } else {
                            val resourceName = view.resources.getResourceName(R.id.mTv0)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                    } else {
                        val resourceName = view.resources.getResourceName(i3)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                } else {
                    val resourceName = view.resources.getResourceName(R.id.mBtn2)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            } else {
                val resourceName = view.resources.getResourceName(i2)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        } else {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    override fun initView() {
        // The !! throws when binding is null, that is before inflation or after the view is
        // destroyed; the listeners themselves do nothing.
        binding!!.mBtn0.setOnClickListener { }
        binding!!.mBtn1.setOnClickListener { }
        binding!!.mBtn2.setOnClickListener { }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views once they are destroyed, so the fragment no longer holds references to
        // them.
        binding = null
    }
}
