package com.mobile.shannon.pax.controllers

/** An event reported on a coroutine: the built ReportEventTask (camera2/interop/e's banner tap names it so). */
typealias AnalyticsReportTask = ReportEventTask
