/*
 * Drives the writer search screen against the test backend. A work document is created for a
 * signed-in user, a lowercase keyword is typed, and the screen must list that document and the
 * rewrite functions while its history block is hidden. A click on the document list's footer then
 * finishes the screen and leaves the keyword first in the saved search history.
 */
package com.mobile.shannon.pax.home.writer.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.aigc.AIGenerateActivityTest;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.doc.PaxFolderType;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The writer search, opened as the writer home's search button opens it. */
@RunWith(RobolectricTestRunner.class)
public class WriterHomeSearchActivityTest {
  @Test
  public void findsTheWorksAndFunctionsOfTheKeywordAndKeepsIt() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002912");
    // createDoc is a Kotlin suspend function, so runBlocking supplies its continuation c and
    // returns only once the document exists on the server, before the search screen is built.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createDoc(
        PaxFolderType.WORK.getId(), "Rewrite plan", "How to rewrite the essay.", null, null, c));
    WriterHomeSearchActivity search = Robolectric.buildActivity(WriterHomeSearchActivity.class).setup().visible().get();

    ((EditText) search.findViewById(R.id.mSearchEt)).setText("rewrite");
    RecyclerView docs = search.findViewById(R.id.mDocList);
    // Results arrive asynchronously, so the test polls the document list's texts until the created
    // title shows instead of asserting at once.
    Backend.await(() -> AIGenerateActivityTest.texts(docs).contains("Rewrite plan"));
    // While results for a keyword show, the history container is expected to be gone.
    assertEquals(View.GONE, search.findViewById(R.id.mHistoryContainer).getVisibility());
    List<String> functions = AIGenerateActivityTest.texts(search.findViewById(R.id.mFunctionList));
    // The listed texts are the failure message, so a missing function name shows what the list did
    // hold.
    assertTrue(functions.toString(), functions.containsAll(java.util.Arrays.asList("Basic rewrite", "Academic rewrite", "Powerful rewrite")));

    // "View all" keeps the keyword and closes the page for My works.
    docs.findViewById(R.id.mFooterTv).performClick();
    assertTrue(search.isFinishing());
    // Index 0 is checked, so the kept keyword must be the first entry of the history.
    assertEquals("rewrite", WriterSearchHistory.instance.getAll().get(0));
  }
}
