package com.mobile.shannon.pax.entity.read

/**
 * Like, comment and collect counts of a text; no caller reads a member yet.
 */
class UserInteractionInfo
