/*
 * Checks WordGroupListActivity's group-size picker and its per-group ring of mastered words, using
 * GRE opened for a fresh user. greGroups builds the page straight from an intent with the book's
 * id, title and count, skipping the Study tab. The first test drives GroupSizeClickListener
 * directly with an off-screen TextView and picks the first wheel entry. It then checks the size on
 * that TextView, in DefaultWordBooks and in the pax_user preferences, and that CET4, opened
 * afterwards, is cut into groups of that size. The second test masters two words on the server and
 * waits for the single group's ring to reach a quarter.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.forward.androids.views.StringScrollPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.DefaultWordBooks;
import com.mobile.shannon.pax.controllers.StudyDataRepository;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.study.word.wordrecite.GroupSizeClickListener;
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity;
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteConfigHolder;
import com.mobile.shannon.pax.widget.CircularProgressView;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** A word book's groups: the words-a-group picker, and each group's ring of mastered words. */
@RunWith(RobolectricTestRunner.class)
public class WordGroupSettingsTest {
  /** Signed in as phone, GRE's groups (id 4, eight words: one group) once shown. */
  static WordGroupListActivity greGroups(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    WordGroupListActivity page = groups(4, 8);
    RecyclerView list = page.getBinding().d;
    Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    return page;
  }

  /**
   * Passes exactly the three extras the page is given here, so any book can be opened by id; CET4
   * below is opened with a count of 0.
   */
  static WordGroupListActivity groups(int id, int count) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordGroupListActivity.class)
        .putExtra("word_list_id", id).putExtra("word_list_title", "book").putExtra("word_list_count", count);
    return Robolectric.buildActivity(WordGroupListActivity.class, intent).setup().get();
  }

  @Test
  public void aPickedGroupSizeIsKeptAndTheBookIsGroupedByIt() throws Exception {
    WordGroupListActivity page = greGroups("13800001394");
    TextView button = new TextView(page);
    // The TextView is never on screen; its text after confirm shows what the listener writes back.
    // The ObjectRef starts with no dialog in it.
    new GroupSizeClickListener(page, button, 4, new WordReciteConfigHolder(page), new Ref.ObjectRef<BottomSheetDialog>()).onClick(button);
    Dialog picker = ShadowDialog.getLatestDialog();
    // The sizes offered: 10, 15, ... 50; the first picked.
    ((StringScrollPicker) picker.findViewById(R.id.mWheelPicker)).setSelectedPosition(0);
    picker.findViewById(R.id.mConfirmBtn).performClick();
    assertEquals("10", button.getText().toString());
    assertEquals(10, DefaultWordBooks.INSTANCE.getGroupSize());
    // The size must also be stored: MY_WORD_GROUP_SIZE is read back from pax_user with a default
    // of 0, so a missing key fails the check.
    assertEquals(10, RuntimeEnvironment.getApplication().getSharedPreferences("pax_user", 0).getInt("MY_WORD_GROUP_SIZE", 0));

    // CET4 (id 18) grouped by 10.
    WordGroupListActivity cet4 = groups(18, 0);
    RecyclerView cet4List = cet4.getBinding().d;
    Backend.await(() -> cet4List.getAdapter() != null && cet4List.getAdapter().getItemCount() > 0);
    int words = cet4.getMWordList().size();
    // (words + 9) / 10 is ceiling division, so a partial last group still counts: 95 words give 10
    // groups, 100 give 10, 101 give 11.
    assertEquals((words + 9) / 10, cet4List.getAdapter().getItemCount());
  }

  @Test
  public void aGroupsRingShowsItsShareOfMasteredWords() throws Exception {
    WordGroupListActivity page = greGroups("13800001395");
    RecyclerView list = page.getBinding().d;
    // Two of GRE's eight words mastered.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        StudyDataRepository.INSTANCE.removeStudyRecords(Arrays.asList(page.getMWordList().get(0), page.getMWordList().get(1)), c));
    // The adapter is not told of the server change, so it is refreshed and the list laid out by
    // hand before the ring can be read.
    list.getAdapter().notifyDataSetChanged();
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1600);
    // Two of eight words gives 0.25f; the wait polls until the redrawn ring reports it.
    Backend.await(() -> list.getChildCount() > 0
        && ((CircularProgressView) list.getChildAt(0).findViewById(R.id.mCircleProgressView)).getProgress() == 0.25f);
  }
}
