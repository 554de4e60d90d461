package com.mobile.shannon.pax.entity.event

/** A share was reported; shareInfo holds what was shared (its "discover_id", ...). */
class ShareTaskReportSuccessEvent(val shareInfo: Map<String, String>?)
