// Stands in for MobTech's MobPush (com.mob.pushsdk, served only by the vendor's own repository):
// a custom (silent) push message.
package com.mob.pushsdk;

import java.io.Serializable;

public class MobPushCustomMessage implements Serializable {
}
