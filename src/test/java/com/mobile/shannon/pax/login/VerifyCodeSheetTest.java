/*
 * Tests the verify-code sheet's continue action. A code is first sent to a signed-in number so the
 * server records it; the sheet's layout is inflated into a BottomSheetDialog on a themed host, and
 * a MultiActionClickListener holding the code field, hint view, a result callback and the dialog
 * is set on the continue button. A wrong code must leave the callback unset and the sheet open,
 * while the recorded code must deliver a LoginResponse, close the sheet and show the success
 * toast.
 */
package com.mobile.shannon.pax.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.aigc.MultiActionClickListener;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.LoginResponse;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * The verify-code sheet's continue (aigc/MultiActionClickListener 2, login/sendVerifyCodeTask; nothing in
 * the sources builds that listener, so the test sets it on the sheet's layout): the typed code is
 * checked against the one texted to the account (POST set/verify).
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeSheetTest {
  @Test
  public void aWrongCodeIsRefusedAndTheTextedOnePasses() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000093");
    // verifyWithCallbacks is a suspend function run through runBlocking; afterwards the server
    // holds the code read on the next line.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.verifyWithCallbacks("13800000093", null, null, c));
    String code = server.lastSmsCode("+8613800000093");

    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The app theme is applied before setup so views inflated from this activity use the app's
    // styles.
    controller.get().setTheme(R.style.PaxLightTheme_AppDomestic);
    AppCompatActivity host = controller.setup().get();
    View sheetView = View.inflate(host, R.layout.dialog_verify_code, null);
    EditText codeEt = sheetView.findViewById(R.id.mVerifyCodeEt);
    // The dialog is held in a Kotlin ObjectRef because the listener takes that holder; element is
    // read later to check whether it is showing.
    Ref.ObjectRef<BottomSheetDialog> sheet = new Ref.ObjectRef<>();
    sheet.element = new BottomSheetDialog(host);
    sheet.element.setContentView(sheetView);
    sheet.element.show();
    // Holds whatever the callback receives, so null means no verification has succeeded yet.
    AtomicReference<Object> verified = new AtomicReference<>();
    View continueBtn = sheetView.findViewById(R.id.mContinueBtn);
    continueBtn.setOnClickListener(new MultiActionClickListener(host, "13800000093", codeEt,
        sheetView.findViewById(R.id.mHintTv2), r -> {
          verified.set(r);
          return Unit.INSTANCE;
        }, sheet));

    // The wrong code is 000000 unless that is the real one, in which case 111111, so it always
    // differs from the texted code.
    codeEt.setText(code.equals("000000") ? "111111" : "000000");
    continueBtn.performClick();
    Backend.await(() -> server.requests().contains("POST /api/set/verify"));
    // Waiting for the verify request and then settling lets its answer be handled before checking
    // that the callback stayed silent and the sheet stayed open.
    Backend.settle();
    assertNull(verified.get());
    assertTrue(sheet.element.isShowing());

    codeEt.setText(code);
    continueBtn.performClick();
    // The correct code's result reaches the callback asynchronously, hence the wait before the
    // checks.
    Backend.await(() -> verified.get() != null);
    assertTrue(verified.get() instanceof LoginResponse);
    assertFalse(sheet.element.isShowing());
    assertEquals(host.getString(R.string.verify_success), ShadowToast.getTextOfLatestToast());
  }
}
