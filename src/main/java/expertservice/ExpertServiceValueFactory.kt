package expertservice

import com.mobile.shannon.pax.databinding.ActivityExpertReviewTaskReleaseBinding
import com.mobile.shannon.pax.user.pitayaservice.expertreview.ExpertServiceQrCodeActivity

/**
 * The lazy values of ExpertServiceQrCodeActivity, by index: 0 its binding, 2 the header text (the
 * service's name, extra "title", which the Me page's service entry passes). Index 1 is read by no
 * one.
 */
class ExpertServiceValueFactory(private val activity: ExpertServiceQrCodeActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> ActivityExpertReviewTaskReleaseBinding.inflate(activity.layoutInflater)
        2 -> activity.intent.getStringExtra("title").orEmpty()
        else -> null
    }
}
