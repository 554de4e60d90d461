package com.mobile.shannon.pax.entity.event

/**
 * Posted after a Huawei purchase was verified by the server.
 */
class HuaweiPurchaseSuccessEvent
