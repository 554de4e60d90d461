/*
 * Subclasses supply the choices and a column count. initView wires the grid to the shared adapter,
 * and reload refills it from loadChoices, showing the empty hint only when nothing came back. A
 * tap toggles the row through the adapter and hands the row and its new checked state to onChoose,
 * which does nothing unless overridden.
 */
package com.app.core.main.preview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R

/** A picker of the work preview: a grid of choices, one checked at a time, or the empty hint. */
abstract class PreviewChoiceFragment(private val spanCount: Int, private val emptyHint: Int) : PaxBaseFragment() {

    val adapter = PreviewChoiceAdapter()

    override fun getLayoutId() = R.layout.fragment_work_choose_list

    abstract fun loadChoices(): List<PreviewChoice>

    open fun onChoose(choice: PreviewChoice, checked: Boolean) {
    }

    override fun initData() {
    }

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.mContentList)?.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = this@PreviewChoiceFragment.adapter
        }
        // Both arguments are evaluated before onChoose runs, so checked is the state after the
        // tap.
        adapter.setOnItemClickListener { _, _, position -> onChoose(adapter.data[position], adapter.toggle(position)) }
        reload()
    }

    fun reload() {
        adapter.setNewData(loadChoices())
        view?.findViewById<TextView>(R.id.mEmptyTv)?.apply {
            setText(emptyHint)
            visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
