/*
 * Stateless marker type; as a plain class, two instances never compare equal.
 */
package com.mobile.shannon.pax.entity.event

class ResetPasswordSuccessEvent
