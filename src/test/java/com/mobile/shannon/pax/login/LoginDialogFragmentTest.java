package com.mobile.shannon.pax.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.mobile.pitaya.appdomestic.SmsLoginFragment;
import com.mobile.shannon.pax.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login bottom sheet (nothing in the sources shows it: the test shows it over a screen): the
 * SMS and password pages under their tabs; a tap on the password tab turns to its page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogFragmentTest {
  @Test
  public void theTabsTurnThePages() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.PaxLightTheme_AppDomestic);
    AppCompatActivity host = controller.setup().get();
    LoginDialogFragment sheet = new LoginDialogFragment();
    sheet.show(host.getSupportFragmentManager(), "login");
    ShadowLooper.idleMainLooper();

    View root = sheet.getView();
    ViewPager pager = root.findViewById(R.id.mViewPager);
    assertEquals(2, pager.getAdapter().getCount());
    assertTrue(sheet.getFragments().get(0) instanceof SmsLoginFragment);
    ArrayList<View> tabs = new ArrayList<>();
    root.findViewById(R.id.mIndicator).findViewsWithText(tabs, host.getString(R.string.password), View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, tabs.size());
    tabs.get(0).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, pager.getCurrentItem());
    assertTrue(sheet.getFragments().get(1).isAdded());
  }
}
