package h5

import android.view.View
import cn.bingoogolapple.bgabanner.BGABanner

/** A banner page tapped (MultiTypeClickListener's banner click). */
interface d_2 {
    fun a(banner: BGABanner, view: View, model: Any?, position: Int)
}
