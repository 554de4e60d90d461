package com.mobile.shannon.pax.entity.event;

/** Posted when the membership upgrade page opens; nothing in the sources subscribes to it. */
public final class MembershipPageCalledEvent {
}
