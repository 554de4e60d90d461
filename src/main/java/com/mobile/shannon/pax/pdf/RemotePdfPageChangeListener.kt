/*
 * Sets the progress of RemotePDFActivity's binding.d to each selected page index, so it follows
 * swipes. The scroll callbacks do nothing.
 */
package com.mobile.shannon.pax.pdf

import androidx.viewpager.widget.ViewPager

class RemotePdfPageChangeListener(private val activity: RemotePDFActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        activity.binding.d.setProgress(position.toFloat())
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
