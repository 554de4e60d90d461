package banner

import android.view.View
import cn.bingoogolapple.bgabanner.BGABanner

/** A banner's page tapped: the position of the tapped page. */
interface OnBannerItemClickListener : BGABanner.Delegate<View, Any> {
    override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: Any?, position: Int)
}
