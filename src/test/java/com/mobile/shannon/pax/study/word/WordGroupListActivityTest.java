package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.Cache;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** A word book's groups (job 197), opened from the Study tab's Words sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class WordGroupListActivityTest {
  @Test
  public void theBookOnTheBoardShowsItsGroupAndProgressAndAGroupOpensTheReviewModes() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001371");
    // GRE (id 4, eight words) on the board; two of its words recited before.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).addStudyBoardRecord(new StudyBoardRequest("word", "4"), c));
    for (String word : new String[] {"abate", "laconic"}) {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.syncWordsRecord(word, c));
    }
    Cache.INSTANCE.getVocabInfos().clear();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.loadVocabulary(null, c));

    Intent intent = WordBookSelectActivityTest.tapWordsRow(1, "GRE [GRE]", WordGroupListActivity.class);

    WordGroupListActivity page = Robolectric.buildActivity(WordGroupListActivity.class, intent).setup().get();
    RecyclerView groups = page.getBinding().d;
    Backend.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1 && groups.isShown());
    assertEquals("8", page.getBinding().I.getText().toString());
    // One group of 20 words at most (the line is in the app's language).
    assertTrue(page.getBinding().l.getText().toString().matches("\\D*1\\D+20\\D*"));
    Backend.await(() -> page.getBinding().L.getText().toString().equals("2"));

    groups.measure(0, 0);
    groups.layout(0, 0, 1080, 1600);
    groups.getChildAt(0).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.mTitleTv);
    // The book and its group 1, in the app's language.
    assertTrue(title.getText().toString().matches(".*GRE \\[GRE\\]\\D*1\\D*"));

    // The group's detail opens the recite chooser (ShareDialogClickListener2 6): its eight words, none mastered.
    android.app.Dialog modes = ShadowDialog.getLatestDialog();
    modes.findViewById(R.id.mCheckDetailBtn).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != modes);
    TextView chooser = ShadowDialog.getLatestDialog().findViewById(R.id.mTitleTv);
    assertTrue(chooser.getText().toString().matches("\\D*8\\D*"));

    // The other tabs: the two recited words to review.
    page.getBinding().w.performClick();
    assertEquals(2, page.getReviewAdapter().getData().size());
  }
}
