package app.action

import com.mobile.shannon.pax.databinding.ActivityAccountSettingBinding
import com.mobile.shannon.pax.user.setting.AccountSettingActivity

/** The screen's binding, by the name DialogAction's case 22 reads it. */
fun AccountSettingActivity.getBinding() = binding

/** The privacy labels by the names DialogAction's case 22 gives them: who sees my follows (g), read data (m), study data (n), thoughts (o). */
val ActivityAccountSettingBinding.g get() = tvFollowRelationship
val ActivityAccountSettingBinding.m get() = tvReadingData
val ActivityAccountSettingBinding.n get() = tvStudyData
val ActivityAccountSettingBinding.o get() = tvMyThoughts
