package com.mobile.shannon.pax.entity.read

/**
 * A new read mark; no caller builds one yet.
 */
class ReadMarkCreateRequest
