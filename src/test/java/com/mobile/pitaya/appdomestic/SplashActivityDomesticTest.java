/*
 * Saves a signed-in user's info to preferences, clears the in-memory user and reruns
 * Application.onCreate, then checks that the user id comes back from storage. The splash screen is
 * then expected to start MainActivityDomestic with no dialog shown. The order matters: the save
 * must come before the user is cleared, and onCreate must run before the splash screen is built.
 */
package com.mobile.pitaya.appdomestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** A start with a saved session: the Application restores the user and the launcher opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityDomesticTest {
  @Test
  public void aSavedSessionStartsOnTheMainScreen() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13700000007");
    Object user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.fetchUserInfo(null, c));
    // fetchUserInfo returns a SuccessResult whose data is the UserInfo; the cast throws
    // ClassCastException if it returns any other result.
    UserSession.INSTANCE.setCurrentUser((UserInfo) ((SuccessResult<?>) user).getData());
    UserSession.INSTANCE.saveUserInfoToPrefs();
    long id = UserSession.INSTANCE.currentUserId();
    // With the in-memory user cleared, the saved preferences are the only source onCreate can
    // restore the user from.
    UserSession.INSTANCE.setCurrentUser(null);

    app.onCreate();
    assertEquals(id, UserSession.INSTANCE.currentUserId());

    SplashActivityDomestic splash = Robolectric.buildActivity(SplashActivityDomestic.class).setup().get();
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(MainActivityDomestic.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }
}
