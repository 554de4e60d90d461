/*
 * Runs one document through publish, share card and unpublish. It creates a stored document, opens
 * it in the writing page, and calls the share lambda with placeholder views. The lambda fills the
 * link text, hides the "not shared" view and sets the metadata's share URL. The writing page's
 * onShare then starts the card, whose QR code must decode to that link, and fetching the link must
 * return the document text. Sharing to the absent app posts a failure. Calling the unshare lambda
 * clears the URL, shows the "not shared" view, and makes the link answer 404.
 */
package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import com.mobile.shannon.pax.entity.ThirdShareState;
import com.mobile.shannon.pax.entity.file.common.DeltaFile;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.write.WritingWebActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.ApiServer;
import testsupport.Backend;

/**
 * A document's link is published (share/open), its share card shows the title with a QR code of
 * that link, which resolves to the document; QQ, absent, reports the share failed; once
 * unpublished (share/close) the link resolves no more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocShareCardActivityTest {

  @Test
  public void aPublishedDocumentsCardCarriesItsLinkUntilUnpublished() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001511");
    // Creates the document in folder 0 through the work-list test's helper.
    MyWorkFragmentTest.createDoc(0, "Field notes", "The river rose overnight.");
    // The server keeps documents from earlier tests, so the last stored one is the document just
    // created.
    long paxId = server.storeDocs().get(server.storeDocs().size() - 1).get("pax_id").getAsLong();
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    // Starts the writing page for this pax id with local id 0; its intent is then taken from the
    // shadow.
    ReadMarkNavigator.startWritingPage(from, paxId, 0L);
    WritingWebActivity writing = Robolectric.buildActivity(WritingWebActivity.class, org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()).setup().get();

    // This metadata object is both passed to the lambdas and read back afterwards through
    // shareUrl().
    DeltaFile metadata = new DeltaFile(paxId, "Field notes", null, null, 1, 0, 0);
    PaxDoc doc = new PaxDoc("delta", paxId, 0, metadata);
    TextView urlView = new TextView(writing);
    // Plain views stand in for the shared and not-shared indicators, so only their visibility is
    // checked.
    View shared = new View(writing), notShared = new View(writing);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ShareDocUrlLambdaKt.ShareDocUrlLambda(doc, metadata, urlView, shared, notShared, c));
    String link = metadata.shareUrl();
    // The link is built on the test server's base URL, so later plain HTTP calls can reach it.
    assertTrue(link, link.startsWith(server.baseUrl() + "share/doc?token="));
    assertEquals(link, urlView.getText().toString());
    assertEquals(View.GONE, notShared.getVisibility());

    // The card's intent comes from onShare, carrying the pax id as a string and the title.
    writing.onShare(new DocH5ShareInfo(String.valueOf(paxId), "Field notes"));
    DocShareCardActivity card = Robolectric.buildActivity(DocShareCardActivity.class, Backend.nextStarted(writing, DocShareCardActivity.class)).setup().get();
    assertEquals("Field notes", card.getBinding().mainTextView.getText().toString());
    Backend.await(() -> card.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
    assertEquals(link, CommonShareCardActivityTest.qrText(((BitmapDrawable) card.getBinding().imageView.getDrawable()).getBitmap()));
    // Fetching the link from the server returns a page containing the document's body.
    assertTrue(get(link).contains("The river rose overnight."));

    CommonShareCardActivityTest.QqShares shares = new CommonShareCardActivityTest.QqShares();
    // The subscriber is registered only around the click, so the result counts only if it is
    // posted during the click.
    EventBus.getDefault().register(shares);
    card.getBinding().buttons.qqBtn.performClick();
    EventBus.getDefault().unregister(shares);
    assertEquals(ThirdShareState.FAILURE, shares.state);

    // Unsharing uses the same doc, metadata and indicator views as sharing did.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UnshareDocLambdaKt.UnshareDocLambda(doc, metadata, shared, notShared, c));
    assertEquals("", metadata.shareUrl());
    assertEquals(View.VISIBLE, notShared.getVisibility());
    // After unsharing, the same link answers 404 on a plain connection.
    assertEquals(404, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
  }

  /**
   * With the \A delimiter, the whole body is read as one token; next() throws if the body is
   * empty.
   */
  private static String get(String link) throws Exception {
    try (java.io.InputStream in = new URL(link).openStream()) {
      return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
  }
}
