package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import com.mobile.shannon.pax.R;
import cn.forward.androids.views.StringScrollPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/**
 * The document long picture (job 160), started by its intent: the page of its link shown; the
 * size picked in the title row. (Robolectric's WebView stays 0x0 whatever its layout, so no picture
 * of the page can be drawn here.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocGenLongPicShareCardActivityTest {

  @Test
  public void thePageOfTheLinkIsShownAndTheSizeIsPicked() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001601");
    Intent intent = new Intent(app, DocGenLongPicShareCardActivity.class).putExtra("share_url", "https://h5.shareapp.example/doc/t160");
    DocGenLongPicShareCardActivity page = Robolectric.buildActivity(DocGenLongPicShareCardActivity.class, intent).setup().get();
    assertEquals("https://h5.shareapp.example/doc/t160", Shadows.shadowOf(page.getBinding().longPicView).getLastLoadedUrl());

    // Half the page's size: "50" of 10 ... 100.
    page.getBinding().mConfigBtn.performClick();
    Dialog picker = ShadowDialog.getLatestDialog();
    ((StringScrollPicker) picker.findViewById(R.id.mWheelPicker)).setSelectedPosition(4);
    picker.findViewById(R.id.mConfirmBtn).performClick();
    assertEquals(50, page.getBinding().longPicView.getGenPicCompressPercentage());
  }
}
