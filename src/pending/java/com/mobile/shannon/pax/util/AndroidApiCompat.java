/*
 * Static wrappers, each making one platform call: Android Keystore spec builders for a given
 * purpose and key size, StaticLayout builder setters, a resource icon factory and a media-location
 * permission check. The key size, alignment and text direction setters return the builder they
 * were given, so calls can chain.
 */
package com.mobile.shannon.pax.util;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;

import com.xiaomi.push.dw;

public abstract class AndroidApiCompat {
    // Purposes 12: sign and verify
    public static KeyGenParameterSpec.Builder newSignVerifyKeySpecBuilder(String str) {
        return new KeyGenParameterSpec.Builder(str, 12);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this context.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * Takes the resource id first, but Icon.createWithResource wants the package name first, so
     * the arguments are swapped here.
     */
    public static Icon createIconWithResource(int i, String str) {
        return Icon.createWithResource(str, i);
    }

    // Purposes 3: encrypt and decrypt
    public static KeyGenParameterSpec.Builder newAesKeySpecBuilder() {
        // The alias is fixed, so every call describes the same Keystore entry.
        return new KeyGenParameterSpec.Builder("KEYSTORE_AES", 3);
    }

    public static KeyGenParameterSpec.Builder setKeySize256(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }

    /**
     * Same purposes as newAesKeySpecBuilder, but with an alias the caller chooses.
     */
    public static KeyGenParameterSpec.Builder newEncryptDecryptKeySpecBuilder(String str) {
        return new KeyGenParameterSpec.Builder(str, 3);
    }

    public static StaticLayout.Builder setAlignmentNormal(StaticLayout.Builder builder) {
        return builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
    }

    public static void doNothing() {
    }

    public static void setEllipsizedWidth(StaticLayout.Builder builder, int i) {
        builder.setEllipsizedWidth(i);
    }

    public static void setSmallIcon(dw builder, Icon smallIcon) {
        builder.setSmallIcon(smallIcon);
    }

    public static KeyGenParameterSpec.Builder setKeySize2048(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(2048);
    }

    // Purposes 2: decrypt
    public static KeyGenParameterSpec.Builder newDecryptKeySpecBuilder(String str) {
        return new KeyGenParameterSpec.Builder(str, 2);
    }

    public static StaticLayout.Builder setTextDirectionFirstStrongLtr(StaticLayout.Builder builder) {
        return builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
    }

    public static KeyGenParameterSpec.Builder setKeySize3072(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(3072);
    }
}
