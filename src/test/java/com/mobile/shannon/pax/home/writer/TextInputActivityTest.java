/*
 * Two tests of the text input screen against the test backend, each signed in as its own user. The
 * first shows that a blank entry is refused with a toast and creates no document, that a real
 * entry creates one document named after the screen's type whose pax_id goes into the writing
 * page's URL, and that My works then lists it with the typed text as its description. The second
 * imports a Markdown file through the content picker, whose result is delivered by hand, and
 * checks that the document takes the file's name. Both count the stored documents first, so the
 * new one is found at that index.
 */
package com.mobile.shannon.pax.home.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.mywork.MyWorkFragment;
import com.mobile.shannon.pax.write.WritingWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/** Text typed in the text input screen becomes a document of My works, opened in the writing page. */
@RunWith(RobolectricTestRunner.class)
public class TextInputActivityTest {

  @Test
  public void savesTheTextAsADocumentOfMyWorks() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800000111");
    // The count taken before acting is both the expected index of the new document and the
    // baseline for checking that nothing was added.
    int before = server.storeDocs().size();

    // As com.bumptech.glide.e.l opens it for a writing function.
    Intent intent = new Intent(app, TextInputActivity.class).putExtra("type", "Proofread");
    TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class, intent).setup().get();
    assertEquals("Proofread", input.getBinding().mTitleTv.getText().toString());
    // Whitespace only, which is expected to count as no text at all.
    input.getBinding().mEt.setText("  ");
    input.getBinding().mNextBtn.performClick();
    Backend.await(() -> ShadowToast.showedToast(input.getString(com.mobile.shannon.pax.R.string.please_input_text)));
    // The refused entry must not have created a document on the server.
    assertEquals(before, server.storeDocs().size());

    input.getBinding().mEt.setText("My first letter in English");
    input.getBinding().mNextBtn.performClick();
    Intent started = Backend.nextStarted(input, WritingWebActivity.class);
    // The test expects the new document at index before, after every document that already
    // existed.
    JsonObject doc = server.storeDocs().get(before);
    assertTrue(doc.get("name").getAsString().startsWith("Proofread_"));
    assertTrue(doc.get("content").getAsString().contains("My first letter in English"));
    // The writing page is given the document through the paxId parameter of its URL.
    assertTrue(started.getStringExtra("WEB_VIEW_URL").contains("paxId=" + doc.get("pax_id").getAsLong()));
    assertEquals(before + 1, server.storeDocs().size());

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    // The new user's My works holds only this document, so one row is expected, with the typed
    // text as its description.
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    assertEquals("My first letter in English", works.getAdapter().getData().get(0).getMetadata().desc());
  }

  @Test
  public void importsAMarkdownFileAsADocument() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800000112");
    // A folder name with a dot, as app folders have (Android/data/com.tencent.mm/...).
    java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("com.example.import").toFile(), "Diary.md");
    java.nio.file.Files.write(file.toPath(), "# Monday\nA long walk".getBytes("UTF-8"));
    int before = server.storeDocs().size();

    TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class,
        new Intent(app, TextInputActivity.class).putExtra("type", "Polish")).setup().get();
    input.getBinding().mImportBtn.performClick();
    // Tapping import is expected to start a GET_CONTENT picker, which Robolectric records instead
    // of showing.
    Intent picker = Shadows.shadowOf(input).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    // The picker's result is handed to the activity directly, with a file Uri pointing at the
    // temporary Markdown file.
    Shadows.shadowOf(input).receiveResult(picker, android.app.Activity.RESULT_OK,
        new Intent().setData(android.net.Uri.fromFile(file)));
    Intent started = Backend.nextStarted(input, WritingWebActivity.class);
    JsonObject doc = server.storeDocs().get(before);
    // The document name is the file name without its .md extension, and the content keeps the
    // file's text.
    assertEquals("Diary", doc.get("name").getAsString());
    assertTrue(doc.get("content").getAsString().contains("A long walk"));
    assertTrue(started.getStringExtra("WEB_VIEW_URL").contains("paxId=" + doc.get("pax_id").getAsLong()));
  }
}
