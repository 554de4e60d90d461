/*
 * Kotlin no-argument function whose action is fixed by the taskId given at construction. Ids 0, 1
 * and 3 read a static field and return Unit. Id 2 dismisses the loading dialog through
 * DialogHelper. Ids 4 and 5 do the same and then toast a payment-failed or payment-canceled
 * message. Any other id, including negatives and 6 and above, builds a PersistentCookieJar from a
 * new SetCookieCache and a SharedPrefsCookiePersistor on the application. It then decodes the
 * cookies stored in the persistor's preferences, hands them to the cache and returns the jar
 * instead of Unit.
 */
package com.mobile.shannon.pax.web;

import android.content.SharedPreferences;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.util.dialog.DialogHelper;
import com.mobile.shannon.pax.write.WritingWebActivity;
import com.mobile.shannon.pax.write.guide.AIRewriteIntroductionActivity;
import app.wordtag.WordTagHistory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebInitTask implements Function0 {
    public final int taskId;

    public WebInitTask(int i) {
        this.taskId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 0:
                int i = BasePaymentWebViewActivity.initFlag;
                return Unit.INSTANCE;
            case 1:
                int i2 = WritingWebActivity.defaultFlag;
                return Unit.INSTANCE;
            case 2:
                HashMap dialogs = DialogHelper.dialogs;
                DialogHelper.dismissLoading();
                return Unit.INSTANCE;
            case 3:
                int i3 = AIRewriteIntroductionActivity.INITIAL_STATE;
                return Unit.INSTANCE;
            case 4:
                HashMap dialogs2 = DialogHelper.dialogs;
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("支付失败", "Payment failed."));
                return Unit.INSTANCE;
            case 5:
                HashMap dialogs3 = DialogHelper.dialogs;
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("取消支付", "Payment canceled."));
                return Unit.INSTANCE;
            // case 6 (the word tags chosen before) moved to its only caller, app/wordtag/WordTagAdapter.selectedWords.
            default:
                // Both the cache and the persistor are created fresh on each call, so every call
                // returns a separate jar.
                SetCookieCache cookieCache = new SetCookieCache();
                PaxApplication paxApplication = PaxApplication.sApplication;
                PaxApplication application = PaxApplication.getPaxApplication();
                SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(application);
                PersistentCookieJar cookieJar = new PersistentCookieJar();
                cookieJar.b = cookieCache;
                cookieJar.c = persistor;
                // Restore the persisted cookies; each stored value is a hex-encoded serialized cookie
                SharedPreferences preferences = persistor.a;
                // The list is presized to the number of stored entries. Every entry value is cast
                // to String, so a preference holding another type throws ClassCastException out of
                // invoke.
                int size = preferences.getAll().size();
                ArrayList cookies = new ArrayList(size);
                for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                    String value = (String) entry.getValue();
                    new SerializableCookie();
                    // Each pair of hex digits becomes one byte, with the high digit shifted left
                    // 4. For example, "4a" gives (4 << 4) + 10 = 74, and a 2n-character value
                    // yields n bytes.
                    int length = value.length();
                    byte[] bytes = new byte[length / 2];
                    for (int index = 0; index < length; index += 2) {
                        int high = Character.digit(value.charAt(index), 16) << 4;
                        bytes[index / 2] = (byte) (Character.digit(value.charAt(index + 1), 16) + high);
                    }
                    ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                    ObjectInputStream objectStream = null;
                    Object cookie = null;
                    // A read that fails is logged and leaves cookie null, so one unreadable entry
                    // is skipped without aborting the rest of the loop.
                    try {
                        objectStream = new ObjectInputStream(byteStream);
                        cookie = ((SerializableCookie) objectStream.readObject()).a;
                    } catch (IOException e) {
                        Log.d("SerializableCookie", "IOException in decodeCookie", e);
                    } catch (ClassNotFoundException e) {
                        Log.d("SerializableCookie", "ClassNotFoundException in decodeCookie", e);
                    } finally {
                        if (objectStream != null) {
                            try {
                                objectStream.close();
                            } catch (IOException e) {
                                Log.d("SerializableCookie", "Stream not closed in decodeCookie", e);
                            }
                        }
                    }
                    // Only entries that decoded to a non-null value reach the list. If nothing
                    // decodes, an empty list is handed to the cache.
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
                cookieCache.a(cookies);
                return cookieJar;
        }
    }
}
