package com.mobile.shannon.pax.user.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.userpage.UserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The Me tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
  @Test
  public void showsTheSignedInUserAndOpensTheirPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    long uid = SignedInUser.signIn("13800001101").getId();
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().m.performClick();
    assertEquals(main.workIndex(), main.getBinding().j.getCurrentItem());

    MyFragment page = (MyFragment) main.getFragments().get(main.workIndex()).getChildFragmentManager()
        .findFragmentById(R.id.mMyFragmentContainer);
    RecyclerView list = page.getBinding().recyclerView;
    try {
      Backend.await(() -> ("user" + uid).equals(shownName(list)));
    } catch (AssertionError e) {
      assertEquals("user" + uid, shownName(list) + " rows " + list.getChildCount() + " adapter " + list.getAdapter());
    }
    list.findViewById(R.id.mPersonalPageTv).performClick();
    Intent started = Backend.nextStarted(main, UserActivity.class);
    assertEquals(uid, started.getLongExtra("uid", -1));
  }

  private static String shownName(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    TextView name = list.findViewById(R.id.mUserNameTv);
    return name == null ? null : name.getText().toString();
  }
}
