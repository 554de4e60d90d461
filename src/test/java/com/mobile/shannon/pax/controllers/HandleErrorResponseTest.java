/*
 * Feeds a fabricated 403 response into SseEventListener.onFailure and checks what follows. The
 * message is toasted and passed to the last callback, and code 1001 also shows a dialog whose
 * content is the message. fail builds the listener with no-op callbacks except the last one, which
 * stores the text in handedOn. It registers a stub EventSource with SseManager and waits for the
 * handed-on text. Each test first sets up a MembershipManagementActivity, then checks the latest
 * dialog.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.setting.MembershipManagementActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.sse.EventSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;

/**
 * A failed stream's error answer (SseEventListener.onFailure through handleErrorResponseCoroutine):
 * its message is toasted and handed on; code 1001 also opens the membership dialog, other codes do not.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleErrorResponseTest {
  /**
   * A one-element array lets the lambda write the handed-on text while the field itself stays
   * final.
   */
  private final String[] handedOn = new String[1];

  private void fail(int code, String msg) throws InterruptedException {
    SseEventListener listener = new SseEventListener(new Gson(), new Ref.BooleanRef(), null,
        b -> Unit.INSTANCE, s -> Unit.INSTANCE, s -> Unit.INSTANCE, s -> Unit.INSTANCE, s -> Unit.INSTANCE,
        null, b -> Unit.INSTANCE, text -> { handedOn[0] = (String) text; return Unit.INSTANCE; });
    // The message travels in extension.msg and the branch is chosen by code; HTTP status 403 is
    // used in both tests.
    String body = "{\"detail\":\"d\",\"type\":\"t\",\"title\":\"x\",\"status\":403,\"code\":" + code
        + ",\"extension\":{\"msg\":\"" + msg + "\"}}";
    Request request = new Request.Builder().url("http://127.0.0.1/api/chatDC").build();
    Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(403).message("Forbidden")
        .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    // A minimal EventSource: request returns the built request and cancel does nothing.
    EventSource source = new EventSource() {
      @Override public Request request() { return request; }
      @Override public void cancel() { }
    };
    // A source still running (one the user stopped is taken out first).
    SseManager.INSTANCE.getEventSources().add(source);
    // A null throwable with a response makes the listener read the error body.
    listener.onFailure(source, null, response);
    Backend.await(() -> msg.equals(handedOn[0]));
    assertEquals(msg, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void code1001OpensTheMembershipDialog() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Robolectric.buildActivity(MembershipManagementActivity.class).setup();
    fail(1001, "Members only");
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Members only", ((TextView) dialog.findViewById(R.id.mContentTv)).getText().toString());
  }

  @Test
  public void otherCodesOnlyToast() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Robolectric.buildActivity(MembershipManagementActivity.class).setup();
    fail(1004, "Too many requests");
    // For code 1004 either no dialog was created or none is showing.
    assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
  }
}
