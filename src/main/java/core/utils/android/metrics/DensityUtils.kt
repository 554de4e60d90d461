package core.utils.android.metrics

import com.blankj.utilcode.util.SizeUtils

/** The other version's density helper (not in the sources; written from its callers). */
object DensityUtils {
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)
}
