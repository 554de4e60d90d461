package com.mobile.shannon.pax.entity.read

/**
 * Answer to a bilingual switch; no caller reads a member.
 */
class BilingualStatusResponse
