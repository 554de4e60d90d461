/*
 * Follows a practice from the examination entry screen through a tag's practice list into a
 * passage-correction exam and its answers. Each screen after the first is built from the intent
 * the previous tap started, captured with Backend.nextStarted, so extras such as the tag arrive
 * exactly as the app sends them. The static texts helper collects the visible strings of a view,
 * and Backend.await polls for asynchronously loaded rows before every tap. The correction is typed
 * into a MaterialDialog input and confirmed with its positive button, after which the answers view
 * marks the first sentence as corrected right.
 */
package com.mobile.shannon.pax.examination;

import static com.mobile.shannon.pax.aigc.AIGenerateActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The other version's practice (jobs 85, 86, 90): its starter, DiscoverActivity's exam button, waits
 * in pending, so the entry opens by its plain intent; a tag's practices, a passage corrected.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationEntryActivityTest {
  @Test
  public void aPracticeOfATagIsCorrectedAndChecked() throws InterruptedException {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000085");
    // Built with no intent extras; the entry screen loads its tag list from the backend on its
    // own.
    ExaminationEntryActivity entry = Robolectric.buildActivity(ExaminationEntryActivity.class).setup().get();
    RecyclerView tags = entry.findViewById(R.id.mExamList);
    // Waits until the tag row shows both its name and its practice count, so the click below hits
    // a fully bound row.
    Backend.await(() -> texts(tags).contains("Passage correction") && texts(tags).contains("1 practices"));
    tags.findViewHolderForAdapterPosition(0).itemView.performClick();

    Intent opened = Backend.nextStarted(entry, ExaminationListActivity.class);
    // The first tag is expected to pass its key correct_cet4 in the "tag" extra, which the list
    // screen uses to load that tag's practices.
    assertEquals("correct_cet4", opened.getStringExtra("tag"));
    ExaminationListActivity list = Robolectric.buildActivity(ExaminationListActivity.class, opened).setup().get();
    RecyclerView practices = list.findViewById(R.id.mContentList);
    Backend.await(() -> texts(practices).contains("CET-4 Passage correction"));
    assertTrue(texts(list.findViewById(R.id.mTitleTv)).contains("Passage correction"));
    practices.findViewHolderForAdapterPosition(0).itemView.performClick();

    PassageCorrectionActivity exam = Robolectric.buildActivity(PassageCorrectionActivity.class,
        Backend.nextStarted(list, PassageCorrectionActivity.class)).setup().get();
    RecyclerView sentences = exam.findViewById(R.id.mList);
    Backend.await(() -> texts(sentences).contains("Last summer I go to the seaside with my family."));
    // The first sentence corrected: shown as the diff from the sentence to the correction.
    ShadowDialog.reset();
    sentences.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mWriteBtn).performClick();
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    DialogInputExtKt.getInputField(dialog).setText("Last summer I went to the seaside with my family.");
    DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    // The first row's text changes once the correction is applied, so waiting for "went" confirms
    // the dialog's input was taken and shown as the diff.
    Backend.await(() -> texts(sentences).get(0).contains("went"));
    // The answers: the accepted correction shows, and the correction made is marked right.
    exam.findViewById(R.id.mShowAnswerBtn).performClick();
    List<String> shown = texts(sentences);
    assertTrue(shown.toString(), shown.contains("Last summer I went to the seaside with my family."));
    ImageView marker = sentences.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mMarker);
    // Compares the resource the marker drawable was created from, through its shadow, since the
    // drawable itself cannot be compared with a resource id.
    assertEquals(R.drawable.ic_correct, Shadows.shadowOf(marker.getDrawable()).getCreatedFromResId());
  }
}
