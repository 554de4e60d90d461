package com.mobile.shannon.pax.home.writer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.aigc.AIGenerateActivity;
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The writer home: no screen of the sources hosts it, so a bare activity does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WriterHomeFragmentTest {
  @Test
  public void showsTheWordsLeftAndOpensATemplateAndTheSearch() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002911");
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WriterHomeFragment()).commitNow();
    Backend.settle();

    // The AIGC row shows the words left that the server counts for the user.
    Backend.await(() -> {
      TextView count = host.findViewById(R.id.mAvailableWordCountTv);
      return count != null && "2,000".equals(count.getText().toString());
    });
    // Its grid of templates opens the generator on the template tapped.
    View aigcRow = (View) host.findViewById(R.id.mAvailableWordsLayout).getParent().getParent();
    RecyclerView grid = aigcRow.findViewById(R.id.mListRv);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent generate = Backend.nextStarted(host, AIGenerateActivity.class);
    assertEquals("降低重复", generate.getStringExtra("template"));

    host.findViewById(R.id.mSearchBtn).performClick();
    Backend.nextStarted(host, WriterHomeSearchActivity.class);
  }
}
