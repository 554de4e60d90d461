package com.mobile.shannon.pax.entity.read

/**
 * Which read marks to export; no caller builds one yet.
 */
class ReadMarkExportRequest
