/*
 * Puts a crash trace into the pax_common preferences, opens the crash trace page, and checks that
 * it shows the trace and that its copy button puts it on the clipboard.
 */
package com.mobile.shannon.pax.appfunc;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash trace page shows the last crash kept in pax_common and copies it. */
@RunWith(RobolectricTestRunner.class)
public class CrashTraceActivityTest {
  @Test
  public void showsAndCopiesTheRecentCrashTrace() {
    String trace = "java.lang.IllegalStateException: boom\n\tat a.b.C.d(C.java:1)";
    // commit() writes at once, so the value is stored before the activity reads it during setup.
    RuntimeEnvironment.getApplication().getSharedPreferences("pax_common", Context.MODE_PRIVATE)
        .edit().putString("recent_crash_trace", trace).commit();
    CrashTraceActivity page = Robolectric.buildActivity(CrashTraceActivity.class).setup().get();
    assertEquals(trace, ((TextView) page.findViewById(R.id.mTvCrashTrace)).getText().toString());
    page.findViewById(R.id.mBtnCopyCrash).performClick();
    ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    // Copying makes the trace the first item of the primary clip.
    assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }
}
