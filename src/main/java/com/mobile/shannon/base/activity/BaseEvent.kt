package com.mobile.shannon.base.activity

/**
 * Event of the base activity's and fragment's own subscriber: EventBus registers only objects
 * with at least one @Subscribe method.
 */
class BaseEvent
