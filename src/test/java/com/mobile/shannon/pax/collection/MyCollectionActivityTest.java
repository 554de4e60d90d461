package com.mobile.shannon.pax.collection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** The collection screen lists the collection's files; a folder opens in place and Back goes up. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

  @Test
  public void opensAFolderInPlaceAndGoesBackUp() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000121");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(-1, "Reading", c));
    MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    MyCollectionFragment collection = activity.fragment;
    Backend.await(() -> collection.getAdapter().getData().size() == 1);
    long reading = collection.getAdapter().getData().get(0).getPaxId();
    MyWorkFragmentTest.createDoc(reading, "Notes on a novel", "Chapter one");

    MyWorkFragmentTest.tap(activity.findViewById(R.id.mContentList), 0, false);
    Backend.await(() -> collection.getAdapter().getData().size() == 1
        && collection.getAdapter().getData().get(0).getMetadata().title().equals("Notes on a novel"));
    activity.onBackPressed();
    Backend.await(() -> collection.getAdapter().getData().size() == 1
        && collection.getAdapter().getData().get(0).getPaxId() == reading);
    assertEquals(false, activity.isFinishing());
  }

  /** Picks the item at position of the filter sheet shown. */
  static void pick(android.view.View filter, int position) throws InterruptedException {
    ShadowDialog.reset();
    filter.performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    MyWorkFragmentTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList), position, false);
  }

  @Test
  public void theTypeFilterListsOnlyFilesOfTheTypesPicked() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000122");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(-1, "Reading", c));
    MyWorkFragmentTest.createDoc(-1, "Notes", "Chapter one");
    MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    MyCollectionFragment collection = activity.fragment;
    Backend.await(() -> collection.getAdapter().getData().size() == 2);

    pick(activity.findViewById(R.id.mTypeFilterTv), 6); // PDF
    Backend.await(() -> collection.getAdapter().getData().isEmpty());
    assertEquals("PDF", collection.getMBinding().typeFilterTv.getText().toString());
    pick(activity.findViewById(R.id.mTypeFilterTv), 0); // all types
    Backend.await(() -> collection.getAdapter().getData().size() == 2);
  }
}
