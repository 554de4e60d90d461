package com.mobile.shannon.pax.entity.user

/**
 * Answer to an avatar upload; no caller reads a member.
 */
class SetAvatarResponse
