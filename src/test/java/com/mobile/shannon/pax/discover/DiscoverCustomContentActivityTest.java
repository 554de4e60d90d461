/*
 * Seeds two read-history records through the service controller and opens the history screen in
 * browse_history mode. It checks that both records are listed, that tapping one starts an
 * activity, and that a long press confirmed by the dialog's positive button removes one row. A
 * second screen, loaded anew, holds one item. This shows the deletion reached the server and not
 * only the adapter.
 */
package com.mobile.shannon.pax.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.ServiceController;
import com.mobile.shannon.pax.entity.discover.RecentRecord;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** The read history (the Me page's "read history"): a tapped item opens, a long press deletes one. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCustomContentActivityTest {
  @Test
  public void readHistoryOpensAnItemAndDeletesOneOnALongPress() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000322");
    for (String[] read : new String[][] {{"b7", "First read"}, {"b8", "Last read"}}) {
      // runBlocking makes each post finish before the next one and before the screen loads, so the
      // server holds both records, in this order, when the list is fetched.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ServiceController.INSTANCE.postRecentRecord(
          new RecentRecord("book", read[1], read[0], null, null, null, null, null), null, c));
    }
    DiscoverCustomContentActivity history = Robolectric.buildActivity(DiscoverCustomContentActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DiscoverCustomContentActivity.class)
            .putExtra("type", "browse_history")).setup().get();
    RecyclerView list = history.findViewById(R.id.mList);
    // The count alone can be met before row 1 is laid out, and the click needs its view holder, so
    // both are awaited.
    Backend.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    // Only that some activity started is checked, not which one.
    assertNotNull(Shadows.shadowOf(history).getNextStartedActivity());

    // Position 0 holds the later record, Last read, so the list is newest first; deleting it must
    // leave First read.
    list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
    // The long press shows a MaterialDialog, and its positive action button confirms the delete.
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    Backend.await(() -> list.getAdapter().getItemCount() == 1);
    Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
    // The row's item view is itself the TextView, hence the direct cast.
    assertEquals("First read", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    // The server's history lost the deleted one too.
    DiscoverCustomContentActivity again = Robolectric.buildActivity(DiscoverCustomContentActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DiscoverCustomContentActivity.class)
            .putExtra("type", "browse_history")).setup().get();
    RecyclerView reloaded = again.findViewById(R.id.mList);
    Backend.await(() -> reloaded.getAdapter().getItemCount() == 1);
  }
}
