/*
 * Runs the app the way a user would. start resolves an intent's component class by name and builds
 * that activity, and next waits for the activity a screen starts, then builds it. The test chains
 * these from the launcher intent through the consent dialog and SMS login to the domestic main
 * screen, reading the SMS code back from the stub server. On the main screen, print writes every
 * visible non-empty text, and the decor view is drawn into a bitmap saved as PNG.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/**
 * The start command (README, "Start"): the Application from the manifest, then the launcher
 * intent; consent, SMS login against stubs/server as a user does, then the main screen, whose
 * texts are printed and whose picture is saved to target/start/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
  /**
   * asSubclass throws ClassCastException straight away if the named component is not an Activity.
   */
  private static Activity start(Intent intent) throws Exception {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static Activity next(Activity from) throws Exception {
    // The wait peeks so the intent stays queued; getNextStartedActivity then removes it.
    Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
    return start(shadowOf(from).getNextStartedActivity());
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static void print(View view, String indent) {
    // An invisible or gone view is skipped together with all of its children.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      // Every text is printed at the same indent, so the output does not show nesting.
      System.out.println(indent + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent);
      }
    }
  }

  @Test
  public void reachesTheMainScreen() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    // The launcher intent comes from the package manager, so the activity built is the one the
    // manifest marks as launcher.
    Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // The consent dialog is the latest one the splash showed; agreeing lets the splash move on to
    // login.
    ShadowDialog.getLatestDialog().findViewById(R.id.mAgreeBtn).performClick();

    Activity login = next(splash);
    String phone = "13900000001";
    type(login, R.id.mEtPhoneNum, phone);
    login.findViewById(R.id.mSendSmsCodeBtn).performClick();
    // Codes are keyed by the phone with +86 in front, and the wait ends once the server has
    // recorded one for this number.
    Backend.await(() -> server.lastSmsCode("+86" + phone) != null);
    type(login, R.id.mEtSmsCode, server.lastSmsCode("+86" + phone));
    ((CheckBox) login.findViewById(R.id.mAgreeCheckBox)).setChecked(true);
    login.findViewById(R.id.mLoginBtn).performClick();

    Activity main = next(login);
    assertEquals(MainActivityDomestic.class, main.getClass());
    View screen = main.getWindow().getDecorView();
    System.out.println("Main screen:");
    print(screen, "  ");
    // NATIVE graphics mode on the class lets draw produce real pixels; the bitmap takes the decor
    // view's laid-out size.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    File png = new File("target/start/main-screen.png");
    // mkdirs creates target/start if it is missing; its result is ignored, so an existing
    // directory causes no failure.
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Saved " + png.getAbsolutePath());
  }
}
