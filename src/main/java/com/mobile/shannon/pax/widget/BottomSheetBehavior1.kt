package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The bottom sheet of a reading paper's questions (not in the sources; written from its callers): it knows the question pager inside it. */
class BottomSheetBehavior1<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {
    /** The question pager the sheet holds. */
    var mViewPager: ViewPager2? = null
}
