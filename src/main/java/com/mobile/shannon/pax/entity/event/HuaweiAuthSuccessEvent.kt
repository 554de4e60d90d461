package com.mobile.shannon.pax.entity.event

// code is the authorization code of the Huawei account sign-in.
class HuaweiAuthSuccessEvent(val code: String)
