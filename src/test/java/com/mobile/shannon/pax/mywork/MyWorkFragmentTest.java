package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** My works, tab 3 of the main screen: the user's documents of stubs/server, a page at a time, and a search. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkFragmentTest {

  static void createDoc(long folder, String name, String text) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> WorkDocManager.INSTANCE.createDoc(folder, name, text, null, null, c));
  }

  @Test
  public void listsTheUsersWorksAPageAtATimeAndFindsThemByTheirText() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000101");
    for (int i = 1; i <= 21; i++) createDoc(0, "Essay " + i, i == 7 ? "A walk by the river" : "Notes");
    Backend.signIn("13800000102");
    createDoc(0, "Someone else's river", "river");
    Backend.signIn("13800000101");

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    Backend.await(() -> works.getAdapter().getData().size() == 20);
    assertEquals("Essay 21", works.getAdapter().getData().get(0).getMetadata().title());
    RecyclerView list = works.requireView().findViewById(R.id.mContentList);
    list.scrollToPosition(19);
    list.scrollBy(0, 5000);
    Backend.await(() -> works.getAdapter().getData().size() == 21);

    EditText search = works.requireView().findViewById(R.id.mSearchEt);
    search.setText("river");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    PaxDoc found = works.getAdapter().getData().get(0);
    assertEquals("Essay 7", found.getMetadata().title());
    assertEquals("A walk by the river", found.getMetadata().desc());
  }
}
