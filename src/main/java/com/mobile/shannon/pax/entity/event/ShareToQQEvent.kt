package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.ThirdShareState

/** How a share to QQ ended; posted by QqListener. */
class ShareToQQEvent(val state: ThirdShareState)
