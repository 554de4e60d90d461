/*
 * Supplies the three example pages for the AI rewrite introduction pager. All three fragments are
 * built up front in init. Each gets a Bundle with its index, a title, text0 (the source sentence)
 * and text1 (the rewritten sentence). Each is stored in a SparseArray under its page position, and
 * the pager reads that array for both its count and its pages.
 */
package com.mobile.shannon.pax.write.guide

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AIRewriteIntroductionAdapter(activity: AIRewriteIntroductionActivity) : FragmentStateAdapter(activity) {

    /**
     * Holds keys 0, 1 and 2 only. The item count is the array size, so every position the pager
     * asks for has a fragment.
     */
    val fragments = SparseArray<Fragment>()

    init {
        // Each block repeats one pattern: build a Bundle, attach it as arguments and store the
        // fragment at the index it carries.
        AIRewriteIntroductionFragment().apply {
            val bundle = Bundle()
            bundle.putInt("index", 0)
            bundle.putString("title", "段中扩写")
            bundle.putString(
                "text0", "司法能动主义之所以盛行于美国, 有其特定政治法律文化背景。我国情形则大为不同, 司法能动主义须慎行。"
            )
            bundle.putString(
                "text1",
                "由于其特定的政治、法律和文化背景, 司法能动主义在美国蓬勃发展。 在英美法系国家, 司法能动主义的理论和实践已得到充分发展；而在大陆法系国家, 司法能动性并未受到重视,甚至被排斥于司法权之外。这种情况在许多国家是一样的。 我国的情况大不相同, 司法能动主义需要谨慎。"
            )
            arguments = bundle
            fragments.put(0, this)
        }
        AIRewriteIntroductionFragment().apply {
            val bundle = Bundle()
            bundle.putInt("index", 1)
            bundle.putString("title", "同义改写")
            bundle.putString(
                "text0",
                "因此, 构建一套适用于中国国家尺度的科学化、系统性和规范化的生物多样性和生态系统服务评估指标体系,成为当前迫切需要研究解决的问题。"
            )
            bundle.putString(
                "text1", "因此, 迫切需要建立一套科学化、系统性的、规范化的、适合我国国情的生物多样性和生态系统服务评估指标体系。"
            )
            arguments = bundle
            fragments.put(1, this)
        }
        AIRewriteIntroductionFragment().apply {
            val bundle = Bundle()
            bundle.putInt("index", 2)
            bundle.putString("title", "冗余句缩写")
            bundle.putString("text0", "本文简述了生物炭，并且在这个基础上，对生物炭对土壤肥料的作用及其未来研究进行了全面的论述。")
            bundle.putString("text1", "本文详细论述了生物炭在土壤肥料中的作用及今后的研究方向")
            arguments = bundle
            fragments.put(2, this)
        }
    }

    override fun getItemCount(): Int = fragments.size()

    /**
     * Returns the same instance built in init rather than a new fragment. A position outside 0..2
     * would give null.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
