package testsupport;

import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Signs in and keeps the user GET userInfo gives as the app's current user (as its start restores
 * it). A request of the test before may still log the new session out (Backend.nextStarted): then
 * it signs in once more.
 */
public final class SignedInUser {
  public static UserInfo signIn(String phone) throws InterruptedException {
    for (int attempt = 0; ; attempt++) {
      Backend.signIn(phone);
      try {
        UserInfo user = (UserInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, c) -> UserSession.INSTANCE.getApi().getUserInfo(c));
        UserSession.INSTANCE.setCurrentUser(user);
        return user;
      } catch (RuntimeException e) {
        if (attempt > 0) throw e;
      }
    }
  }
}
