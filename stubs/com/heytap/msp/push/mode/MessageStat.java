// Stands in for OPPO's HeyTap push SDK (com.heytap.msp.push, a vendor download): the statistic of
// one push message, as PaxUtils.reportMessageStats sends it to the push service.
package com.heytap.msp.push.mode;

public class MessageStat {
    public String toJsonObject() {
        return "{}";
    }
}
