package testsupport;

import android.content.Context;
import api.ApiConfig;
import com.mobile.shannon.pax.appfunc.AppEnvironment;
import com.mobile.shannon.pax.controllers.UserSession;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;
import server.ApiServer;

/**
 * One stubs/server per test sandbox (the app keeps its Retrofit for the process), and the debuggable
 * build's setting that points the app at it: pax_common APP_ENV = 1, APP_ENV_CUSTOM_BASE_URL.
 */
public final class Backend {
  private static ApiServer server;

  /** Starts the sandbox's server once, and writes the setting that points the app at it. */
  public static synchronized ApiServer pointAt(Context context) throws IOException {
    if (server == null) {
      server = new ApiServer(0);
    }
    context.getSharedPreferences("pax_common", 0).edit()
        .putInt("APP_ENV", AppEnvironment.ENVIRONMENT_TYPE_TEST)
        .putString("APP_ENV_CUSTOM_BASE_URL", server.baseUrl())
        .commit();
    return server;
  }

  /** The server StubServerApplication pointed this test's app at, with the test logged out. */
  public static ApiServer connect(Context context) {
    // AppEnvironment reads APP_ENV once per process; a test sandbox outlives one test's prefs.
    AppEnvironment.INSTANCE.setEnvironmentType(AppEnvironment.ENVIRONMENT_TYPE_TEST);
    // The app's start-up (AppStartupCoroutine, on IO) syncs a signed-in user's data and writes
    // FIRST_LAUNCH_ID last: slowed down, it would sync the user the test signs in mid-test.
    android.content.SharedPreferences user = context.getSharedPreferences("pax_user", 0);
    for (int i = 0; i < 800 && user.getLong("FIRST_LAUNCH_ID", -1L) < 0; i++) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    // Requests the app's start sent logged out may still be on their way: let them end before the
    // test signs in, or their 401 logs out the new session.
    Dispatcher requests = ((OkHttpClient) ApiConfig.getContainer().callFactory()).dispatcher();
    for (int i = 0; i < 800 && requests.runningCallsCount() + requests.queuedCallsCount() > 0; i++) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    // Each test starts logged out, as a fresh install does.
    UserSession.INSTANCE.saveSession("", "");
    return server;
  }

  /** Logs in through UserSession with the code the app asked the server to text. */
  public static String signIn(String phone) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.verifyWithCallbacks(phone, null, null, c));
    String code = server.lastSmsCode("+86" + phone);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.smsLogin(phone, code, null, null, c));
    // A request the app sent logged out meanwhile may, on its 401, refresh the new session: let
    // such requests finish, so that the token returned is the one the app holds.
    Dispatcher requests = ((OkHttpClient) ApiConfig.getContainer().callFactory()).dispatcher();
    await(() -> requests.runningCallsCount() == 0);
    return UserSession.INSTANCE.getToken();
  }

  /**
   * The next screen `from` starts of the given type. The test before's start-up coroutine may send
   * a user request once this test has logged out; it is refused, and the app then opens the login
   * screen: such screens started meanwhile are passed over.
   */
  public static android.content.Intent nextStarted(android.app.Activity from, Class<?> type)
      throws InterruptedException {
    org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(from);
    await(() -> {
      android.content.Intent next;
      while ((next = shadow.peekNextStartedActivity()) != null
          && !next.getComponent().getClassName().equals(type.getName())) {
        shadow.getNextStartedActivity();
      }
      return next != null;
    });
    return shadow.getNextStartedActivity();
  }

  /** Runs the main looper until the app has had no request on its way for 200 ms: a screen's loads
   * that answer late would otherwise overwrite what the test's tap shows. */
  public static void settle() throws InterruptedException {
    Dispatcher requests = ((OkHttpClient) ApiConfig.getContainer().callFactory()).dispatcher();
    int quiet = 0;
    for (int i = 0; i < 800 && quiet < 8; i++) {
      ShadowLooper.idleMainLooper();
      quiet = requests.runningCallsCount() + requests.queuedCallsCount() == 0 ? quiet + 1 : 0;
      Thread.sleep(25);
    }
    ShadowLooper.idleMainLooper();
  }

  /** Runs the main looper until done holds (the app's requests run on other threads), 20 s at most: a JVM
   * of its own per class, beside others on every core, answers its first requests slowly. */
  public static void await(BooleanSupplier done) throws InterruptedException {
    boolean held = false;
    for (int i = 0; i < 800 && !(held = done.getAsBoolean()); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(25);
    }
    Assert.assertTrue(held);
  }
}
