package com.mobile.shannon.pax.entity.pitayaservice

/**
 * The user's service orders; result may be null when there are none.
 */
data class MyServiceOrderResponse(val result: List<ServiceOrder>?)
