package com.mobile.shannon.pax.user.membership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.mobile.shannon.pax.PaxUrls;
import com.mobile.shannon.pax.entity.sys.PayInfo;
import com.mobile.shannon.pax.web.PaymentWebViewClient;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The WeChat H5 pay page hands the order to its page, and the page's weixin:// pay link to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WechatPayH5ActivityTest {
  @Test
  public void thePayLinkGoesToWeChat() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    // As PaxUtils.startWechatPay builds it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatPayH5Activity.class)
        .putExtra("WEB_VIEW_URL", PaxUrls.INSTANCE.getWechatPayUrl() + "/?from=")
        .putExtra("WEB_TITLE", "")
        .putExtra("PAY_INFO", new PayInfo("P7", "https://pay.example/h5?order=P7"));
    WechatPayH5Activity page = Robolectric.buildActivity(WechatPayH5Activity.class, intent).setup().get();
    // The order number comes back from the PayInfo extra unchanged.
    assertEquals("P7", page.getPayInfo().getOrder_no());

    // A client is made on the page and called directly, in the way the web view would route this
    // navigation.
    new PaymentWebViewClient(page).shouldOverrideUrlLoading(page.getWebView(), request("weixin://wap/pay?prepayid=P7"));
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    // The started intent's data is the exact link, prepay id included.
    assertEquals("weixin://wap/pay?prepayid=P7", next.getDataString());
  }

  private static WebResourceRequest request(String url) {
    // Only getUrl matters to the client's decision here; the other methods describe a
    // user-started, main-frame GET with no headers.
    return new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }
}
