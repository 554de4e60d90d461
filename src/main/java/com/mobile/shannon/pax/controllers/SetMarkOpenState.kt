/*
 * Sets a read mark open or closed through a ReadApi created from ApiConfig.container.
 */
package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.ReadApi

suspend fun setMarkOpenState(markId: Int, isOpen: Boolean) = ApiConfig.container.create(ReadApi::class.java).openReadMark(markId, isOpen)
