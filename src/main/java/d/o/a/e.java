package d.o.a;

import android.util.Log;

/** The app's log: a line at an android.util.Log priority, with the error when there is one. */
public final class e {
    public static final e a = new e();

    public void b(int priority, Throwable error, String message) {
        Log.println(priority, "pitaya", error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }
}
