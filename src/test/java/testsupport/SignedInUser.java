package testsupport;

import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The signed-in user as GET userInfo gives it, kept as the app's current user (as its start restores it). */
public final class SignedInUser {
  public static UserInfo load() throws InterruptedException {
    UserInfo user = (UserInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.getApi().getUserInfo(c));
    UserSession.INSTANCE.setCurrentUser(user);
    return user;
  }
}
