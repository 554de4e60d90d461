/*
 * Opens SamplesActivity directly against the test Backend, waits for the two seeded samples, then
 * searches by a word and opens the single match. The check is on the READ_ID the sample reader
 * receives.
 */
package com.mobile.shannon.pax.discover.sample;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.read.sampleread.SampleReadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * The samples library, as My works' create menu opens it: the server's samples
 * (discover/samples/byTag), the typed words search them (discover/samples/byKeyword), a sample
 * opens in the sample reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SamplesActivityTest {
  @Test
  public void aSearchedSampleOpensInTheReader() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SamplesActivity samples = Robolectric.buildActivity(SamplesActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), SamplesActivity.class)).setup().get();
    RecyclerView list = samples.getBinding().mContentList;
    // Two rows are the seeded samples before any search.
    Backend.await(() -> list.getChildCount() == 2);

    samples.getBinding().mSearchEt.setText("value");
    samples.getBinding().mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The search replaces the two rows with the one matching "value". Both the adapter size and
    // the bound rows are checked, since the rows can lag behind the data.
    Backend.await(() -> samples.getAdapter().getData().size() == 1 && list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    Intent read = Backend.nextStarted(samples, SampleReadActivity.class);
    // The matching sample is s2, and its id reaches SampleReadActivity under READ_ID.
    assertEquals("s2", read.getStringExtra("READ_ID"));
  }
}
