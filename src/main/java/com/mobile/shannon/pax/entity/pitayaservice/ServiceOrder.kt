package com.mobile.shannon.pax.entity.pitayaservice

import java.io.Serializable

/**
 * One service order. Serializable, as it travels in an Intent extra to the order detail page.
 */
class ServiceOrder : Serializable
