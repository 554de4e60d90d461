package com.mobile.shannon.pax.aigc

/** An option row of the generate form (ClickActionListener's case 1): ConditionData. */
typealias AIGenerateOption = ConditionData
