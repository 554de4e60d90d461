/*
 * Tests marking in the article reader against the test backend. Words are tapped through their
 * clickable spans, the word dialog's neutral button opens the sentence sheet, and the sheet's
 * buttons make highlights and thoughts, which are posted to readmark/createV2. The panel fragment
 * that marksBtn opens is then read through its adapter and its tab buttons. panelWithNote builds a
 * panel that already holds a private note, for the note and edit tests. tapWord, markDialog,
 * sentenceSheet and editText are public and are also called from NewsReadActivityTest; the dialog
 * getters wait with Backend.await because the dialogs appear only after background work.
 */
package com.mobile.shannon.pax.read.readmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.entity.read.ReadMark;
import com.mobile.shannon.pax.read.newsread.NewsReadActivity;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;
import com.mobile.shannon.pax.widget.getwordtextview.WordClickableSpan;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.ApiServer;
import testsupport.Backend;

/**
 * In the article reader a tapped word's dialog opens its sentence's sheet, which marks it: a
 * highlight, and a thought once written. The marks panel lists them by kind (readmark/queryMarkList, the counts on the tabs from
 * queryMarkTotal), and a thought opens in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMarkFragmentTest {

  @Test
  public void aMarkedSentenceIsInTheMarksPanelAndItsDetail() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001202");
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "blog").putExtra("READ_ID", "blog-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    Backend.await(() -> reader.getParagraphs().size() == 3);

    // Counting the createV2 posts beforehand lets the await below look for exactly two new ones,
    // whatever the log already holds.
    long marksBefore = server.requests().stream().filter("POST /api/readmark/createV2"::equals).count();
    tapWord(reader.getBinding().textView, "surprises");
    // Each word goes from the word dialog's neutral button to the sentence sheet; the highlight
    // button marks the sentence with surprises, and the mark-content entry starts a thought on the
    // sentence with pause.
    markDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    sentenceSheet().findViewById(com.mobile.shannon.pax.R.id.mHighlightBtn).performClick();
    tapWord(reader.getBinding().textView, "pause");
    markDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    sentenceSheet().findViewById(com.mobile.shannon.pax.R.id.mMarkContentTv).performClick();
    // Idling the looper shows the thought's input dialog before it is fetched.
    ShadowLooper.idleMainLooper();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    editText(input.getWindow().getDecorView()).setText("Pauses matter");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Backend.await(() -> server.requests().stream().filter("POST /api/readmark/createV2"::equals).count() == marksBefore + 2);

    reader.getBinding().marksBtn.performClick();
    ReadMarkFragment panel = (ReadMarkFragment) reader.getSupportFragmentManager().findFragmentById(com.mobile.shannon.pax.R.id.mPanelContainer);
    RecyclerView list = panel.getBinding().mMarksList;
    // The panel opens on thoughts, so one row is expected, and the highlight tab's label has to
    // begin with its count of 1.
    Backend.await(() -> panel.getAdapter().getData().size() == 1
        && panel.getBinding().mHighlightMarkBtn.getText().toString().startsWith("1"));
    List<ReadMark> thoughts = panel.getAdapter().getData();
    assertEquals("Pauses matter", thoughts.get(0).getMarkContent());
    assertEquals("That pause is where thinking begins.", thoughts.get(0).getOriginContent());
    assertTrue(panel.getBinding().mThoughtBtn.getText().toString().startsWith("1"));
    int thoughtId = thoughts.get(0).getMarkId();

    panel.getBinding().mHighlightMarkBtn.performClick();
    // Switching tabs reloads the adapter; the wait checks the row type and not the size, because
    // the old thought row also gives a size of 1.
    Backend.await(() -> "highlight".equals(panel.getAdapter().getData().isEmpty() ? null : panel.getAdapter().getData().get(0).getType()));
    assertEquals("When a sentence surprises us, we stop.", panel.getAdapter().getData().get(0).getOriginContent());

    panel.getBinding().mThoughtBtn.performClick();
    Backend.await(() -> !panel.getAdapter().getData().isEmpty() && "thought".equals(panel.getAdapter().getData().get(0).getType()));
    // Rows are bound after the data changes, so the click waits for a child view.
    Backend.await(() -> list.getChildCount() > 0);
    list.getChildAt(0).performClick();
    // The thought's row starts ReadMarkDetailActivity with the mark id under read_mark_id.
    Intent detail = Backend.nextStarted(reader, ReadMarkDetailActivity.class);
    assertEquals(thoughtId, detail.getIntExtra("read_mark_id", 0));
  }

  @Test
  public void aNoteAddedInThePanelIsAThoughtOnTheTextWithNoPassage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    ReadMarkFragment panel = panelWithNote("13800001203", "A note on the whole text");
    ReadMark note = panel.getAdapter().getData().stream().filter(m -> "A note on the whole text".equals(m.getMarkContent())).findFirst().get();
    // The note is private because panelWithNote set PUBLIC_THOUGHT_PREF to false, and it belongs
    // to poem-1 with no origin passage.
    assertEquals(false, note.isOpen());
    assertEquals("poem-1", note.getReadId());
    assertEquals(null, note.getOriginContent());
  }

  /** A long press (or the more button) on a mark of the panel opens its menu; Edit saves the text typed as its content (readmark/modify). */
  @Test
  public void aThoughtEditedFromItsMenuChangesOnTheServer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    ReadMarkFragment panel = panelWithNote("13800001205", "A first thought");

    // The note's position is looked up because other marks of poem-1 can come before it.
    int row = panel.getAdapter().getData().indexOf(panel.getAdapter().getData().stream().filter(m -> "A first thought".equals(m.getMarkContent())).findFirst().get());
    RecyclerView marks = panel.getBinding().mMarksList;
    // A long press should open the mark's menu; if the latest dialog is not a bottom sheet, the
    // row's more button is clicked instead.
    com.mobile.shannon.pax.mywork.MyWorkFragmentTest.tap(marks, row, true);
    if (!(ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog)) {
      marks.findViewHolderForAdapterPosition(row).itemView.findViewById(com.mobile.shannon.pax.R.id.mMoreBtn).performClick();
    }
    // pick(1) chooses the menu entry that opens the edit dialog.
    com.mobile.shannon.pax.mywork.MyWorkFragmentTest.pick(1);
    ShadowLooper.idleMainLooper();
    com.afollestad.materialdialogs.MaterialDialog edit = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
    editText(edit.getWindow().getDecorView()).setText("A second thought");
    // The edit dialog is a MaterialDialog, so its positive button is reached through
    // getActionButton.
    com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(edit, com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
    Backend.await(() -> server.requests().contains("PUT /api/readmark/modify"));
    // Both the PUT and the read_note_modified toast are awaited, so the change is stored before
    // the server is queried.
    Backend.await(() -> app.getString(com.mobile.shannon.pax.R.string.read_note_modified).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    // The thoughts of poem-1 are fetched straight from ReadApi, with 0 and 20 and the other
    // filters null, so the check is on what the server stored, not on the adapter.
    com.mobile.shannon.pax.entity.read.QueryReadMarksResponse page = (com.mobile.shannon.pax.entity.read.QueryReadMarksResponse)
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> api.ApiConfig.getContainer()
            .create(api.ReadApi.class).getReadMarkList("poem-1", "poem", "thought", null, null, null, null, 0, 20, null, c));
    assertTrue(page.getMarks().stream().anyMatch(m -> "A second thought".equals(m.getMarkContent())));
    assertTrue(page.getMarks().stream().noneMatch(m -> "A first thought".equals(m.getMarkContent())));
  }

  @Test
  public void exportingThoughtsAsksAFreeUserToUpgrade() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001204");
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "poem").putExtra("READ_ID", "poem-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    reader.getBinding().marksBtn.performClick();
    ReadMarkFragment panel = (ReadMarkFragment) reader.getSupportFragmentManager().findFragmentById(com.mobile.shannon.pax.R.id.mPanelContainer);
    Backend.settle();

    panel.getBinding().mExportBtn.performClick();
    ShadowLooper.idleMainLooper();
    android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(com.mobile.shannon.pax.R.id.mContentTv);
    // The message is matched in either of two languages, so the check holds under either locale.
    assertTrue(message.getText().toString(), message.getText().toString().matches(".*(thought-exporting|导出想法).*"));
    assertTrue(server.requests().stream().noneMatch("POST /api/readmark/toDoc"::equals));
  }

  /**
   * The marks panel of poem-1 for the user of phone (signed in on the connected backend), after its
   * add-note button saved note (kept private, so that other tests' lists of the text do not see it).
   */
  private static ReadMarkFragment panelWithNote(String phone, String note) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // With the user's profile, as the marks' menus ask whose mark it is.
    testsupport.SignedInUser.signIn(phone);
    // commit writes the preference synchronously, so the reader built next reads
    // PUBLIC_THOUGHT_PREF as false.
    app.getSharedPreferences("pax_user", 0).edit().putBoolean("PUBLIC_THOUGHT_PREF", false).commit();
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "poem").putExtra("READ_ID", "poem-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    // Any loaded paragraph is enough here; poem-1's paragraph count is not needed.
    Backend.await(() -> !reader.getParagraphs().isEmpty());
    reader.getBinding().marksBtn.performClick();
    ReadMarkFragment panel = (ReadMarkFragment) reader.getSupportFragmentManager().findFragmentById(com.mobile.shannon.pax.R.id.mPanelContainer);
    // settle lets the panel's first load finish before the note is added.
    Backend.settle();

    // The button shows only with special_read_mode, which no caller sets: it is clicked as it stands.
    panel.getBinding().mAddNoteTv.performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    editText(input.getWindow().getDecorView()).setText(note);
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The method returns only once the note is in the adapter, so callers can look it up at once.
    Backend.await(() -> panel.getAdapter().getData().stream().anyMatch(m -> note.equals(m.getMarkContent())));
    return panel;
  }

  /** Taps the word in the reader's text, as a user's finger on its span does. */
  public static void tapWord(GetWordTextView view, String word) {
    Spanned text = (Spanned) view.getText();
    // Every WordClickableSpan whose covered text equals word is clicked, so a word shown twice
    // gets two taps, and a word that is not found gets none.
    for (WordClickableSpan span : text.getSpans(0, text.length(), WordClickableSpan.class)) {
      if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) span.onClick(view);
    }
  }

  /** The word's dialog, once its lookup has answered. */
  public static AlertDialog markDialog() throws InterruptedException {
    // An AlertDialog that is showing and has a neutral button shows that the lookup has answered
    // and that the mark entry is available.
    Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
        && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL) != null);
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /** The sentence's selection sheet the word's dialog opened, once shown. */
  public static android.app.Dialog sentenceSheet() throws InterruptedException {
    Backend.await(() -> ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog
        && ShadowDialog.getLatestDialog().isShowing());
    // Once the sheet shows, settle lets its contents be bound before callers look up its buttons.
    Backend.settle();
    return ShadowDialog.getLatestDialog();
  }

  /** The text field of a dialog's view. */
  public static EditText editText(View view) {
    // A depth-first search, like findList: it returns the view itself if it is an EditText,
    // otherwise the first EditText found among the children in order, or null.
    if (view instanceof EditText) return (EditText) view;
    if (!(view instanceof ViewGroup)) return null;
    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = editText(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
