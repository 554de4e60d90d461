package h0.a.a

import com.blankj.utilcode.util.ScreenUtils

/** Screen measures the sheets size themselves by. */
object b_2 {
    /** The screen's height in pixels. */
    @JvmStatic
    fun h0(): Int = ScreenUtils.getScreenHeight()
}
