/*
 * Checks that the daily task screen updates its power total on refresh after a task is reported.
 * The screen loads first, then the task is completed through the session's API, and finally the
 * pull-to-refresh listener is called to reload.
 */
package com.mobile.shannon.pax.user.dailytask;

import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.user.ReportDailyTaskRequest;
import com.mobile.shannon.pax.controllers.UserSession;
import java.lang.reflect.Field;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Today's tasks: a reported one counts its Pitaya power once the list is pulled down. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskActivityTest {
  @Test
  public void aCompletedTaskCountsItsPower() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001161");
    DailyTaskActivity tasks = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
    TextView power = tasks.findViewById(R.id.mPowerTv);
    // Waiting for the first text ensures the initial load is done, so a later change can only come
    // from the refresh.
    Backend.await(() -> power.getText().length() > 0);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UserSession.INSTANCE.getApi()
        .completeDailyTask(new ReportDailyTaskRequest("read_article", Collections.emptyMap()), c));
    // The user pulls the list down.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it and
    // onRefresh is called the way a pull would call it.
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(tasks.findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
    // The expected 5 follows from the one read_article report for a fresh account, formatted with
    // the same string resource the screen uses.
    Backend.await(() -> power.getText().toString().equals(tasks.getString(R.string.pitaya_power_today, 5)));
  }
}
