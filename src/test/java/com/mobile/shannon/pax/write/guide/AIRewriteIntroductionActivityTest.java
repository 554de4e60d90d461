package com.mobile.shannon.pax.write.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.aigc.AIGenerateActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The AI rewrite introduction, started by its intent (nothing in the sources starts it). */
@RunWith(RobolectricTestRunner.class)
public class AIRewriteIntroductionActivityTest {
  @Test
  public void showsTheExamplesAndPricesTheVvipWhichStaysUnpaid() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002911");
    AIRewriteIntroductionActivity guide = Robolectric.buildActivity(AIRewriteIntroductionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AIRewriteIntroductionActivity.class)).setup().visible().get();
    TextView buy = guide.findViewById(R.id.mBuyBtn);

    // The product of the rewrite_vvip type prices the page and turns buying on.
    Backend.await(() -> "¥39.9".equals(((TextView) guide.findViewById(R.id.mPriceTv)).getText().toString()));
    assertTrue(buy.isEnabled());
    Backend.await(() -> AIGenerateActivityTest.texts(guide.getWindow().getDecorView()).contains("段中扩写"));

    // Buying orders the product with Alipay; the order stays unpaid and the page stays open.
    buy.performClick();
    Backend.await(() -> server.requests().contains("POST /api/algorithm_service/purchase"));
    Backend.settle();
    assertFalse(guide.isFinishing());
  }
}
