package testsupport;

import api.ApiConfig;
import com.mobile.shannon.pax.controllers.UserSession;
import okhttp3.OkHttpClient;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import prefs.PrefsHolder;

/**
 * Before each test's Application is created: a test sandbox keeps the app's static state from the
 * test before (its requests in flight, the preference holder bound to that test's Application, the
 * cached session), where Android would start a fresh process.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
  private static boolean first = true;

  @Override
  public void onSetupApplicationState() {
    // The sandbox's first test starts fresh; UserSession can't be loaded before an Application.
    if (first) {
      first = false;
      return;
    }
    // Requests the test before left in flight would answer into this test (a 401 logs out).
    ((OkHttpClient) ApiConfig.getContainer().callFactory()).dispatcher().cancelAll();
    PrefsHolder.INSTANCE.setSpName("");
    UserSession.INSTANCE.setTempValue("");
    UserSession.INSTANCE.setCurrentUser(null);
  }
}
