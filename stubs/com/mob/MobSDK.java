// Stands in for MobTech's MobSDK (com.mob, served only by the vendor's own repository): records
// whether the user granted the privacy policy.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
