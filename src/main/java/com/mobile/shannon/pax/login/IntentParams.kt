package com.mobile.shannon.pax.login

/** Extra naming the page a login screen is opened for ("LOGIN", ...). */
const val INTENT_PARAMS_KEY_0 = "INTENT_PARAMS_KEY_0"
