/*
 * Shows one rewrite example. It reads title, text0 and text1 from its arguments and writes them
 * into views b, c and d once the binding exists.
 */
package com.mobile.shannon.pax.write.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.databinding.FragmentAiRewriteIntroducitonBinding

class AIRewriteIntroductionFragment : BaseFragment() {

    private val title by lazy {
        // This read is lazy, so a missing argument throws on first use in initData, not when the
        // fragment is created.
        arguments!!.getString("title")!!
    }

    private val text0 by lazy {
        arguments!!.getString("text0")!!
    }

    private val text1 by lazy {
        arguments!!.getString("text1")!!
    }

    /**
     * Set in inflateBinding and cleared in onDestroyView. initData forces it non-null, so it must
     * run between those two calls.
     */
    var binding: FragmentAiRewriteIntroducitonBinding? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAiRewriteIntroducitonBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun initView() {
    }

    override fun initData() {
        binding!!.b.text = title
        binding!!.c.text = text0
        binding!!.d.text = text1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
