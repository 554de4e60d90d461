package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityWordTablesBinding;
import com.mobile.shannon.pax.entity.exam.StudyBoardItem;
import com.mobile.shannon.pax.study.StudyMainFragment;
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The word book selection, reached from the Study tab's Words sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class WordBookSelectActivityTest {
  static List<StudyBoardItem> board() throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).getStudyBoardRecords(c));
  }

  /** The main screen tapWordsRow opened last. */
  public static org.robolectric.android.controller.ActivityController<MainActivityDomestic> main;

  /** The rows of the Words sub-tab (the pager may make its view again: read from its current view). */
  public static LinearLayout rows() {
    StudyMainFragment study = (StudyMainFragment) main.get().getFragments().get(main.get().getStudyIndex());
    return study.getFragments().get(0).requireView().findViewById(R.id.listLayout);
  }

  /** The view of row row; where the row is a list (the board's books), its first entry, laid out. */
  public static View row(int row) {
    View view = rows().getChildAt(row);
    if (!(view instanceof RecyclerView)) return view;
    RecyclerView list = (RecyclerView) view;
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 200);
    RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
    return first == null ? null : first.itemView;
  }

  static boolean rowReads(int row, String text) {
    return rows().getChildCount() > row && row(row) instanceof TextView && ((TextView) row(row)).getText().toString().equals(text);
  }

  /** On the main screen's Study tab, Words sub-tab, taps row (once it reads text): the intent it starts. */
  public static Intent tapWordsRow(int row, String text, Class<?> screen) throws InterruptedException {
    main = Robolectric.buildActivity(MainActivityDomestic.class).setup();
    main.get().getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.get().getFragments().get(main.get().getStudyIndex());
    Backend.await(() -> study.getBinding() != null && study.getFragments().get(0).getView() != null);
    Backend.await(() -> rowReads(row, text));
    row(row).performClick();
    return Backend.nextStarted(main.get(), screen);
  }

  @Test
  public void picksABuiltInWordBookForTheUser() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001311");
    Intent intent = tapWordsRow(0, "Choose a word book", WordBookSelectActivity.class);

    WordBookSelectActivity select = Robolectric.buildActivity(WordBookSelectActivity.class, intent).setup().get();
    RecyclerView list = ((ActivityWordTablesBinding) select.getViewBinding()).wordBookList;
    // The 17 built-in books, category by category: the general one first, then 初高中 (JMS, NEMT)…;
    // then own books (the word books kept in the process may hold one of the test before).
    Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 17 && list.getChildCount() > 0);
    TextView first = list.getChildAt(0).findViewById(R.id.mTitleTv);
    assertEquals("初级词汇 [BASIC]", first.getText().toString());
    TextView count = list.getChildAt(0).findViewById(R.id.mCountTv);
    assertTrue(count.getText().toString().matches("[1-9]\\d* 词"));

    list.getChildAt(1).performClick();
    Backend.await(() -> {
      TextView added = list.getChildAt(1).findViewById(R.id.mAddTv);
      return added.isShown() && added.getText().toString().equals("Added");
    });
    List<StudyBoardItem> board = board();
    assertEquals(1, board.size());
    assertEquals(new StudyBoardItem(4, "30"), board.get(0));

    // Back on the main screen, the Words sub-tab lists the book picked.
    main.pause().resume();
    Backend.await(() -> rowReads(1, "初中 [JMS]"));
  }
}
