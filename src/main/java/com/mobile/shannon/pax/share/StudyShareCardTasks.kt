package com.mobile.shannon.pax.share

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PitayaServiceProvider
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.resource.ChickenSoupSentence
import com.mobile.shannon.pax.entity.user.RegisterDaysResponse

/**
 * The study share card's loads (not in the sources; written from the card, which starts them): the
 * sentence of the day (English s, Chinese t) in the activity's scope, and, on the IO dispatcher, the
 * days the user has been with the app (c; none or zero keep the layout's text).
 */
internal suspend fun StudyShareCardActivity.StudyShareCardLoader() {
    PitayaServiceProvider.fetchChickenSoup {
        it as ChickenSoupSentence
        if (!it.enContent.isNullOrBlank() && !it.zhContent.isNullOrBlank()) {
            binding.s.text = it.enContent
            binding.t.text = it.zhContent
        }
    }
}

internal suspend fun StudyShareCardActivity.StudyShareCardCoroutine() {
    UserSession.fetchRegisterDays {
        it as RegisterDaysResponse
        if (it.days > 0) runOnUiThread { binding.c.text = String.format(getString(R.string.my_pitaya_read_days_hint), it.days) }
    }
}
