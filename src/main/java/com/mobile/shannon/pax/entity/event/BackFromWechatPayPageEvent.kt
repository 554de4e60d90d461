package com.mobile.shannon.pax.entity.event

/** Back from the WeChat pay page: screens whose content depends on a purchase reload it. */
class BackFromWechatPayPageEvent
