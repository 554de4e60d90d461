/*
 * Opens the new-user survey with a URL in its "WEB_VIEW_URL" extra and checks that its WebView
 * loaded exactly that URL.
 */
package com.mobile.shannon.pax.user.usersurvey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-user survey opens the page its starter names. */
@RunWith(RobolectricTestRunner.class)
public class NewUserSurveyActivityTest {
  @Test
  public void loadsTheSurveyPage() {
    String url = "https://h5.survey.example/pages/qa/survey/?platform=android-webview&language=en&theme=light";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserSurveyActivity.class).putExtra("WEB_VIEW_URL", url);
    NewUserSurveyActivity survey = Robolectric.buildActivity(NewUserSurveyActivity.class, intent).setup().get();
    // Robolectric's WebView shadow records the last URL passed to it.
    assertEquals(url, shadowOf((WebView) survey.findViewById(R.id.mWebView)).getLastLoadedUrl());
  }
}
