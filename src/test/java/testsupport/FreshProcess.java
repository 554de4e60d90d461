package testsupport;

import com.mobile.shannon.pax.controllers.UserSession;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import prefs.PrefsHolder;

/**
 * Before each test's Application is created: a test sandbox keeps the app's static state from the
 * test before (the preference holder bound to that test's Application, the cached session), where
 * Android would start a fresh process.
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
    PrefsHolder.INSTANCE.setSpName("");
    UserSession.INSTANCE.setTempValue("");
    UserSession.INSTANCE.setCurrentUser(null);
  }
}
