package com.mobile.shannon.pax.entity.event

/**
 * Bind or unbind phone success event.
 */
class BindUnbindPhoneSuccessEvent
