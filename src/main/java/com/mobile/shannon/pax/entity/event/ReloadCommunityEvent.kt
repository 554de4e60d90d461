package com.mobile.shannon.pax.entity.event

/** The help tasks changed (one released, edited or given a bonus): their lists load again. */
class ReloadCommunityEvent
