package callback

import android.app.Activity
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct

/**
 * The pay method picked for a product (kind 20: the paper check's bundle, read/newsread/
 * ActionClickListener's case 19). What a pick did is in no source; the pick closes the sheet.
 */
class PayMethodCallback(val kind: Int, val activity: Activity, val product: RecommendProduct) : (Int, String) -> Unit {
    override fun invoke(position: Int, label: String) {
    }
}
