package testsupport;

import com.mobile.pitaya.appdomestic.PaxDomesticApplication;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The manifest's Application, started as a debuggable build whose server setting already points at
 * stubs/server (Backend.pointAt): its onCreate sends start-up requests at once, and the first of
 * them fixes the base URL of the app's Retrofit for the process.
 */
public class StubServerApplication extends PaxDomesticApplication {
  @Override
  public void onCreate() {
    try {
      Backend.pointAt(this);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    // No crash reporting in tests: Bugly's handler ends the JVM on an uncaught exception.
    com.tencent.bugly.crashreport.CrashReport.enableBugly(false);
    super.onCreate();
  }
}
