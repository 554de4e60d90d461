/*
 * Click handler for a completion view whose action code picks the reaction: 1 calls
 * PaxCompleteView.onActionClick, while 0 and every other code replay through controlWrapper.
 */
package player.controls

import android.view.View
import com.mobile.shannon.pax.media.videoplay.component.PaxCompleteView

class CompleteViewClickListener(val completeView: PaxCompleteView, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> completeView.controlWrapper!!.replay(true)
            1 -> PaxCompleteView.onActionClick(completeView)
            else -> completeView.controlWrapper!!.replay(true)
        }
    }
}
