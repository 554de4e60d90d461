package com.mobile.shannon.pax.user.membership

import android.view.View

/** The name the paper check reports page gives user/membership/ActionClickListener (its case 5, back). */
class MembershipClickListener(kind: Int, target: Any?) : View.OnClickListener by ActionClickListener(kind, target)
