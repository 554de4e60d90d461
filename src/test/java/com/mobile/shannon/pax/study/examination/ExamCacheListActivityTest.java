/*
 * Opens a reading paper from the exam list and waits for its content. It then reaches the
 * cached-exams screen from advanced settings by picking position 1 in the cache dialog. There the
 * paper's row must show its title led by a zero-width joiner. pick(cache, 0) must restart the
 * paper with its id, and pick(cache, 1) must remove it from the list. Row positions come from
 * names(), so they follow the adapter's current data.
 */
package com.mobile.shannon.pax.study.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.exam.ExamEntity;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.study.examination.readingcomprehension.ReadingComprehensionActivity;
import com.mobile.shannon.pax.user.setting.AdvancedSettingActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.Exams;

/**
 * A reading paper opened from Study > Exams is kept on the device: the advanced settings' cached exams
 * list it; its menu starts it again, or deletes it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamCacheListActivityTest {
  /**
   * The same title finds the paper in the exam list, in the cache list and in the row text.
   */
  private static final String EXAM = "CET-6 Reading: Passage One";

  /**
   * Follows adapter order, so indexOf gives the adapter position of a row.
   */
  private static List<String> names(ExamCacheListActivity cache) {
    List<String> names = new ArrayList<>();
    for (Object exam : cache.getAdapter().getData()) names.add(((ExamEntity) exam).name());
    return names;
  }

  /** Taps the cached exam's row, then the menu's action at position action. */
  private static void pick(ExamCacheListActivity cache, int action) {
    RecyclerView list = cache.findViewById(R.id.mContentList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    list.findViewHolderForAdapterPosition(names(cache).indexOf(EXAM)).itemView.performClick();
    RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList);
    menu.measure(0, 0);
    menu.layout(0, 0, 1000, 1000);
    menu.findViewHolderForAdapterPosition(action).itemView.performClick();
  }

  @Test
  public void anOpenedExamIsListedStartedAgainAndDeleted() throws Exception {
    ExamListActivity exams = Exams.openList("13800000931", "cet6", "CET-6", EXAM);
    exams.getBinding().listLayout.getChildAt(Exams.texts(exams.getBinding().listLayout).indexOf(EXAM)).performClick();
    ReadingComprehensionActivity exam = Robolectric.buildActivity(ReadingComprehensionActivity.class,
        Backend.nextStarted(exams, ReadingComprehensionActivity.class)).setup().get();
    // Waits until the paper's text is shown, so the exam is fully opened before the cache is
    // inspected.
    Backend.await(() -> exam.getBinding().tvContent.getText().length() > 0);

    AdvancedSettingActivity advanced = Robolectric.buildActivity(AdvancedSettingActivity.class).setup().get();
    advanced.findViewById(R.id.mCacheLayout).performClick();
    RecyclerView kinds = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
    kinds.measure(0, 0);
    kinds.layout(0, 0, 1080, 1000);
    // Position 1 of the cache-kinds dialog leads to the cached-exam list.
    kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
    ExamCacheListActivity cache = Robolectric.buildActivity(ExamCacheListActivity.class,
        Backend.nextStarted(advanced, ExamCacheListActivity.class)).setup().get();
    // The adapter is null until the list loads, and the paper appears only once loading ends.
    Backend.await(() -> cache.getAdapter() != null && names(cache).contains(EXAM));
    RecyclerView list = cache.findViewById(R.id.mContentList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    View row = list.findViewHolderForAdapterPosition(names(cache).indexOf(EXAM)).itemView;
    // highlightHtml leads the title with a zero-width joiner.
    assertEquals("\u200D" + EXAM, ((TextView) row.findViewById(R.id.mSampleTitleTv)).getText().toString());

    pick(cache, 0);
    ExamInfo started = (ExamInfo) Backend.nextStarted(cache, ReadingComprehensionActivity.class)
        .getSerializableExtra(ExamBaseActivity.PARAM_EXAM_INFO);
    // Action 0 starts the paper again, with ExamInfo carrying the same id it was opened with.
    assertEquals("rc-cet6-1", started.getId());

    pick(cache, 1);
    // Deletion finishes asynchronously, so the removal is awaited before the final assertion.
    Backend.await(() -> !names(cache).contains(EXAM));
    assertFalse(names(cache).contains(EXAM));
  }
}
