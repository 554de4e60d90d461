package com.mobile.shannon.pax.entity.read

/**
 * A change to a read mark; no caller builds one yet.
 */
class ReadMarkModifyRequest
