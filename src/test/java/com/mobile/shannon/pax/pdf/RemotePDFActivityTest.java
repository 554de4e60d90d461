package com.mobile.shannon.pax.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.mobile.shannon.pax.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * The remote PDF reader (no starter in the sources; started with the extras it reads): the file at
 * the url is downloaded and its pager put in place, and collecting it puts it in the collection
 * folder. The pages are drawn by Android's PdfRenderer, which cannot run under Robolectric (no
 * pdfium), so they are not read here.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePDFActivityTest {

  @Test
  public void aRemotePdfIsDownloadedAndCollected() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001205");
    String url = server.baseUrl() + "reading/pdf/poem-1.pdf";
    Intent intent = new Intent(app, RemotePDFActivity.class).putExtra("url", url).putExtra("name", "The Road Not Taken").putExtra("file_url", url);
    RemotePDFActivity reader = Robolectric.buildActivity(RemotePDFActivity.class, intent).setup().get();
    ViewGroup root = reader.findViewById(R.id.remote_pdf_root);
    Backend.await(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof ViewPager);
    assertTrue(new String(java.nio.file.Files.readAllBytes(new File(app.getCacheDir(), "poem-1.pdf").toPath()), "ISO-8859-1").startsWith("%PDF"));
    assertEquals("The Road Not Taken", reader.getBinding().e.getText().toString());

    reader.getBinding().collectIcon.performClick();
    Backend.await(() -> server.storeDocs().stream().anyMatch(d -> "The Road Not Taken".equals(d.get("name").getAsString())));
  }
}
