/*
 * Tests four listener classes that a page's bottom sheet uses. Each is built with the same URL,
 * the type "article", the id "a7" and a freshly shown sheet from sheet(). Copy link must fill the
 * clipboard and report the daily task, and "more" must hand the text to a chooser and dismiss its
 * sheet. The card option must start a card activity whose title and QR image carry the page's
 * data. WeChat must add one share report on the server. QQ, which is absent here, must post a
 * FAILURE state on the EventBus.
 */
package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.shannon.pax.entity.ThirdShareState;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import server.ApiServer;
import testsupport.Backend;

/**
 * The share sheet's options on a page: copy link copies it, "more" hands it to the system share
 * sheet, "card" opens the page's share card (title, description, QR of the link), WeChat sends the
 * share report the server counts, QQ (absent) reports the share failed; each closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareSheetTest {
  /**
   * Every check below compares against this value: the clipboard text, the chooser's EXTRA_TEXT
   * and the decoded QR.
   */
  private static final String URL = "https://h5.shareapp.example/page/7";

  @Test
  public void theSheetsOptionsCopyHandOnAndOpenThePagesCard() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001513");
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    View v = new View(page);

    // The two ShareDialogClickListener constructors differ only in the order of URL and sheet. The
    // one with the URL first copies the link; the one with the sheet first, used below, opens the
    // chooser.
    new ShareDialogClickListener("article", "a7", page, URL, sheet(page)).onClick(v);
    assertEquals(URL, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    Backend.await(() -> server.requests().contains("POST /api/daily_task/complete"));
    // Only this sheet is kept in a variable, so the test can check afterwards that the click
    // dismissed it.
    Ref.ObjectRef<BottomSheetDialog> more = sheet(page);
    new ShareDialogClickListener("article", "a7", page, more, URL).onClick(v);
    Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
    assertEquals(URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    assertFalse(more.element.isShowing());

    new ShareOptionClickListener("article", "a7", page, URL, "A page", "What it says", sheet(page)).onClick(v);
    // The card is built from the started intent so that its extras (title, description, link)
    // reach the activity.
    H5ShareCardActivity card = Robolectric.buildActivity(H5ShareCardActivity.class, Backend.nextStarted(page, H5ShareCardActivity.class)).setup().get();
    assertEquals("A page", card.getBinding().titleTv.getText().toString());
    // The QR bitmap is set asynchronously, so the test waits for a BitmapDrawable before decoding
    // it.
    Backend.await(() -> card.getBinding().n.getDrawable() instanceof BitmapDrawable);
    assertEquals(URL, CommonShareCardActivityTest.qrText(((BitmapDrawable) card.getBinding().n.getDrawable()).getBitmap()));

    new WechatShareClickListener(URL, "A page", "What it says", "article", "a7", sheet(page), 0).onClick(v);
    // The server counts reports per user under the +86-prefixed number; exactly one is expected
    // from this single click.
    Backend.await(() -> server.shareReports("+8613800001513") == 1);
    CommonShareCardActivityTest.QqShares shares = new CommonShareCardActivityTest.QqShares();
    // The subscriber is registered only around this click, so it records just the state posted by
    // it. The assertion after unregistering relies on that event being delivered before onClick
    // returns.
    EventBus.getDefault().register(shares);
    new ShareOptionClickListener(page, URL, "A page", "What it says", "article", "a7", sheet(page), 1).onClick(v);
    EventBus.getDefault().unregister(shares);
    assertEquals(ThirdShareState.FAILURE, shares.state);
  }

  /**
   * Returns the sheet in a Kotlin ObjectRef because the listeners take that wrapper type. The
   * sheet is shown first so that a dismissal can be observed.
   */
  private static Ref.ObjectRef<BottomSheetDialog> sheet(Activity page) {
    Ref.ObjectRef<BottomSheetDialog> dialog = new Ref.ObjectRef<>();
    dialog.element = new BottomSheetDialog(page);
    dialog.element.show();
    return dialog;
  }
}
