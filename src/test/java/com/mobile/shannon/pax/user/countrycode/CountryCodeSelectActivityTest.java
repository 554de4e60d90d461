/*
 * Tests the calling-code picker opened from the SMS login tab. openLogin builds the domestic login
 * screen, and countryButton finds the country button in whichever fragment is the SMS tab.
 * findList walks the picker's view tree for its RecyclerView, since the test looks it up by type,
 * not by id. LoginHelper holds the current country and the loaded list as shared state, which is
 * why tearDown resets the country after each test. One test picks the +852 row and checks both the
 * button and LoginHelper; the other clears the list and expects a hint toast and no picker.
 */
package com.mobile.shannon.pax.user.countrycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import com.mobile.pitaya.appdomestic.LoginActivityDomestic;
import com.mobile.pitaya.appdomestic.SmsLoginFragment;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.resource.CountryCodeEntity;
import com.mobile.shannon.pax.login.LoginHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;

/** The calling-code list, opened from the SMS tab of the login screen over the shipped country list. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeSelectActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Runs after every test so that a code picked here does not leak into later tests through the
   * LoginHelper singleton.
   */
  @After
  public void tearDown() {
    LoginHelper.INSTANCE.setCurrentCountry(new CountryCodeEntity("China", "中国大陆", "CN", 86));
  }

  private LoginActivityDomestic openLogin() throws Exception {
    Backend.connect(app);
    return Robolectric.buildActivity(LoginActivityDomestic.class,
        new Intent(app, LoginActivityDomestic.class)).setup().get();
  }

  private Button countryButton(LoginActivityDomestic login) {
    // If no fragment is an SmsLoginFragment, the loop ends and the AssertionError fails the test
    // with a clear message instead of a null pointer.
    for (Fragment f : login.getSupportFragmentManager().getFragments()) {
      if (f instanceof SmsLoginFragment) return f.requireView().findViewById(R.id.mCountryCodeBtn);
    }
    throw new AssertionError("no SMS tab");
  }

  @Test
  public void pickedCodeReachesTheLoginScreen() throws Exception {
    LoginActivityDomestic login = openLogin();
    // The country list loads asynchronously, so the test waits for it before pressing the button.
    Backend.await(() -> LoginHelper.INSTANCE.getCountryList() != null);
    countryButton(login).performClick();
    Intent next = shadowOf(login).getNextStartedActivity();
    CountryCodeSelectActivity picker =
        Robolectric.buildActivity(CountryCodeSelectActivity.class, next).setup().get();
    RecyclerView list = findList(picker.getWindow().getDecorView());
    // Scans the adapter data for the first entry with code 852. If there were none, the index
    // would run past the end and get would throw.
    int hk = 0;
    while (((CountryCodeListAdapter) list.getAdapter()).getData().get(hk).getCode() != 852) hk++;
    // Scrolling and then laying out binds the row at that position, so
    // findViewHolderForAdapterPosition does not return null for an entry far down the list.
    list.scrollToPosition(hk);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    TextView row = (TextView) list.findViewHolderForAdapterPosition(hk).itemView;
    assertTrue(row.getText().toString().startsWith("+852"));
    row.performClick();
    // Draining the main looper lets the picker's click handling finish before the button text and
    // LoginHelper are read.
    ShadowLooper.idleMainLooper();
    assertEquals("+852", countryButton(login).getText().toString());
    assertEquals(852, LoginHelper.INSTANCE.getCurrentCountry().getCode());
  }

  @Test
  public void listNotLoadedYetShowsAHintInstead() throws Exception {
    LoginActivityDomestic login = openLogin();
    Backend.await(() -> LoginHelper.INSTANCE.getCountryList() != null);
    // Clearing the list after it has loaded recreates the state before loading finished.
    LoginHelper.INSTANCE.setCountryList(null);
    countryButton(login).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(app.getString(R.string.country_code_loading_hint), ShadowToast.getTextOfLatestToast());
    // A null next activity shows the picker never opened.
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  /**
   * Depth-first search that returns the first RecyclerView found, or null when the tree has none.
   */
  private static RecyclerView findList(View v) {
    if (v instanceof RecyclerView) return (RecyclerView) v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        RecyclerView l = findList(g.getChildAt(i));
        if (l != null) return l;
      }
    }
    return null;
  }
}
