/*
 * Shows the AI writing functions ("proofread", "rewrite", "translate", "generate") as a two-column
 * grid, with one header view and one footer view around it. The binding is captured when the view
 * is inflated, read in initView and dropped in onDestroyView, so initView only works between those
 * two calls. Item clicks go to a FeedbackClickHandler built from the fragment and the adapter.
 */
package com.mobile.shannon.pax.write

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentAiFunctionBinding
import com.mobile.shannon.pax.home.writer.AIFunctionAdapter
import com.mobile.shannon.pax.user.feedback.FeedbackClickHandler

class AIFunctionFragment : PaxBaseFragment() {
  /**
   * Set as a side effect of inflateBinding and cleared in onDestroyView; initView dereferences it
   * with !!, so it must not run outside that window.
   */
  private var binding: FragmentAiFunctionBinding? = null

  val logTag = "AIFunctionFragment"

  /**
   * Lazy, so it is inflated once per fragment instance and reused if the view is rebuilt; its
   * first access needs the fragment to be attached, because it calls requireContext.
   */
  private val headerView by lazy {
    View.inflate(requireContext(), R.layout.view_ai_function_header, null)
  }

  private val footerView by lazy {
    View.inflate(requireContext(), R.layout.view_ai_function_footer, null)
  }

  override fun getLayoutId() = R.layout.fragment_ai_function

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentAiFunctionBinding.inflate(inflater, container, false).apply {
      binding = this
    }

  override fun initData() {
  }

  override fun initView() {
    binding!!.apply {
      val gridLayoutManager = GridLayoutManager(requireContext(), 2)
      mContentList.layoutManager = gridLayoutManager
      val adapter = AIFunctionAdapter(listOf("proofread", "rewrite", "translate", "generate"))
      adapter.setOnItemClickListener(FeedbackClickHandler(7, this@AIFunctionFragment, adapter))
      try {
        // Existing headers are removed before adding, so repeated initView calls leave one header;
        // if either call throws, the error is dropped and the grid is still shown.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(headerView)
      } catch (e: Throwable) {
      }
      try {
        adapter.removeAllFooterView()
        adapter.addFooterView(footerView)
      } catch (e: Throwable) {
      }
      mContentList.adapter = adapter
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
