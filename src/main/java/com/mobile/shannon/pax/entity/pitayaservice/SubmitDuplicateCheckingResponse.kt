package com.mobile.shannon.pax.entity.pitayaservice

/**
 * Answer to a submitted check; no caller reads a member.
 */
class SubmitDuplicateCheckingResponse
