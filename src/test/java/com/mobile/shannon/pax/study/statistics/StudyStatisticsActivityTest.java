/*
 * Records exam time through recordLearning and checks how StudyStatisticsActivity shows it. The
 * first test opens the activity from the study fragment's statistics button and reads the week's
 * bar chart, its marker and the days list. The second test switches the period to the year and
 * reads the line chart. The third opens the share card and saves it. Each test waits for chart
 * data, because it arrives from the backend after setup.
 */
package com.mobile.shannon.pax.study.statistics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import android.content.Intent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.share.StudyStatisticsShareCardActivity;
import com.mobile.shannon.pax.study.StudyMainFragment;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The study statistics the Study tab opens: the study time the exams recorded, by day, and its paging. */
@RunWith(RobolectricTestRunner.class)
public class StudyStatisticsActivityTest {
  @Test
  public void theStudyTabsStatisticsShowTheWeeksStudyTime() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000931");
    Map<String, String> record = new HashMap<>();
    record.put("id", "mc-cet4-1");
    // The duration is in milliseconds: 45 * 60000 is 2700000, which the chart shows as 45 minutes.
    record.put("duration", String.valueOf(45 * 60000));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).recordLearning("do_exam", record, c));

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null);
    // statisticsBtn is on the study fragment's binding, which is why the test first waits for that
    // binding to be non-null.
    study.getBinding().statisticsBtn.performClick();
    StudyStatisticsActivity stats = Robolectric.buildActivity(StudyStatisticsActivity.class,
        Backend.nextStarted(main, StudyStatisticsActivity.class)).setup().get();

    BarChart bars = stats.findViewById(R.id.mBarChart);
    RecyclerView days = stats.findViewById(R.id.mDaysNumberRv);
    TextView time = stats.findViewById(R.id.mTimeTv);
    // The chart data and the days adapter are both set asynchronously, and reading either before
    // it is set would give null.
    Backend.await(() -> bars.getData() != null && days.getAdapter() != null);
    assertEquals("本周", time.getText().toString());
    assertEquals(View.VISIBLE, bars.getVisibility());
    // The first entry is expected to be today's. Its Y is 45 minutes, and the X-axis formatter
    // turns its x back into today's date in UTC, the zone the test compares against.
    Entry today = bars.getData().getDataSets().get(0).getEntries().get(0);
    assertEquals(45f, today.getY(), 0f);
    assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), bars.getXAxis().getValueFormatter().getFormattedValue(today.getX()));
    // Touching a day's bar shows its minutes in the marker.
    StudyChartMarkerView marker = (StudyChartMarkerView) bars.getMarker();
    // Calling refreshContent directly fills the marker's text for that entry without any touch.
    marker.refreshContent(today, null);
    assertEquals("45", ((TextView) marker.findViewById(R.id.tv1)).getText().toString());
    // Laying out the days list creates its first child; with one recorded day it shows 1.
    days.measure(0, 0);
    days.layout(0, 0, 500, 200);
    assertEquals("1", ((TextView) days.getChildAt(0)).getText().toString());

    // A user registered this week has no week before: the back arrow leaves the period as it is.
    stats.findViewById(R.id.mPreviousIv).performClick();
    // Because there is no earlier week to page back to, the label is unchanged after the back tap.
    assertEquals("本周", time.getText().toString());
  }

  @Test
  public void theYearShowsItsMonthsAsALine() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000933");
    Map<String, String> record = new HashMap<>();
    record.put("id", "mc-cet4-1");
    record.put("duration", String.valueOf(30 * 60000));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).recordLearning("do_exam", record, c));
    StudyStatisticsActivity stats = Robolectric.buildActivity(StudyStatisticsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), StudyStatisticsActivity.class)).setup().get();
    BarChart bars = stats.findViewById(R.id.mBarChart);
    // Waiting for the bar data makes sure the initial week load has finished before the period is
    // changed.
    Backend.await(() -> bars.getData() != null);

    // Clearing the dialog record makes getLatestDialog null until the period chooser opens, so the
    // wait below sees this click's dialog and not an older one.
    ShadowDialog.reset();
    stats.findViewById(R.id.mChoosePeriodTv).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null);
    // Tapping item 2 of the chooser's type list switches to the year: the line chart gets data and
    // the bars go GONE.
    MyWorkFragmentTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList), 2, false);
    LineChart line = stats.findViewById(R.id.mLineChart);
    Backend.await(() -> line.getData() != null);
    assertEquals(View.GONE, bars.getVisibility());
    Entry month = line.getData().getDataSets().get(0).getEntries().get(0);
    assertEquals(30f, month.getY(), 0f);
    // substring(0, 7) keeps the year and month, the first seven characters of the ISO yyyy-MM-dd
    // date, which the line's axis shows for the month entry.
    assertEquals(LocalDate.now(ZoneOffset.UTC).toString().substring(0, 7), line.getXAxis().getValueFormatter().getFormattedValue(month.getX()));
    assertEquals("本年", ((TextView) stats.findViewById(R.id.mTimeTv)).getText().toString());
  }

  /**
   * Native graphics mode makes Robolectric draw into real bitmaps with real sizes, which the
   * card's pictures of the page's views depend on.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theShareButtonMakesACardOfTheStatisticsThatSaves() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000935");
    StudyStatisticsActivity stats = Robolectric.buildActivity(StudyStatisticsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), StudyStatisticsActivity.class)).setup().get();
    BarChart bars = stats.findViewById(R.id.mBarChart);
    // The card captures the page as drawn, so the chart data is awaited before the share tap.
    Backend.await(() -> bars.getData() != null);
    stats.findViewById(R.id.mShareIv).performClick();

    StudyStatisticsShareCardActivity card = Robolectric.buildActivity(StudyStatisticsShareCardActivity.class,
        Backend.nextStarted(stats, StudyStatisticsShareCardActivity.class)).setup().get();
    // The card shows the page's header and its period label as pictures.
    assertEquals(stats.findViewById(R.id.mHeaderView).getWidth(),
        ((BitmapDrawable) card.getBinding().e.getDrawable()).getBitmap().getWidth());
    // Matching widths tie each bitmap to the view it was taken from.
    assertEquals(stats.findViewById(R.id.mTimeTv).getWidth(),
        ((BitmapDrawable) card.getBinding().f.getDrawable()).getBitmap().getWidth());
    card.getBinding().k.performClick();
    // Waits for any toast, then requires it to be the file-saved string, so a different toast
    // fails the test instead of timing out.
    Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(card.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
  }
}
