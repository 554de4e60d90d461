/*
 * Calls fetchByTag with the tag on the service that StudyServiceProvider returns.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchByTagCall(tag: String): Any = StudyServiceProvider.getService().fetchByTag(tag)
