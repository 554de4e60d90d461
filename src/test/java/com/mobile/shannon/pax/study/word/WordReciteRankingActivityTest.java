/*
 * Tests the word-recite ranking screen and the share card opened from it. openRanking builds the
 * main activity and switches to the Study tab. It waits until the Words sub-tab's last row reads
 * "Word recite ranking", taps it, and builds the ranking screen from the intent that tap started,
 * waiting until the member's rank is loaded. recite records words on the server, and listRow finds
 * a name's row in the ranking list. One test checks the member's count and place as words are
 * recited, then the share card. The other feeds a ranking directly to show that the podium follows
 * rank.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.databinding.ItemWordReciteRankingBinding;
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse;
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse.WordReciteRankItem;
import com.mobile.shannon.pax.share.MyWordReciteShareCardActivity;
import com.mobile.shannon.pax.study.StudyMainFragment;
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingActivity;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The word-recite ranking (job 206), opened from the Study tab's Words sub-tab, and a place's card (job 154). */
@RunWith(RobolectricTestRunner.class)
public class WordReciteRankingActivityTest {
  /** Taps the Words sub-tab's ranking row; the ranking screen it starts, once loaded. */
  public static WordReciteRankingActivity openRanking() throws InterruptedException {
    // The controller is stored in WordBookSelectActivityTest's static field because that class's
    // rows() reads the Words sub-tab's rows through it.
    WordBookSelectActivityTest.main = Robolectric.buildActivity(MainActivityDomestic.class).setup();
    MainActivityDomestic main = WordBookSelectActivityTest.main.get();
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    // Both the Study fragment's binding and its first sub-fragment's view appear asynchronously,
    // so rows cannot be read before this.
    Backend.await(() -> study.getBinding() != null && study.getFragments().get(0).getView() != null);
    Backend.await(() -> {
      LinearLayout rows = WordBookSelectActivityTest.rows();
      int last = rows.getChildCount() - 1;
      // The ranking row is expected to be the last child. Until it loads, the last child may be
      // another row, or there may be no children, which gives last = -1.
      return last >= 0 && ((TextView) rows.getChildAt(last)).getText().toString().equals("Word recite ranking");
    });
    LinearLayout rows = WordBookSelectActivityTest.rows();
    rows.getChildAt(rows.getChildCount() - 1).performClick();
    Intent intent = Backend.nextStarted(main, WordReciteRankingActivity.class);
    WordReciteRankingActivity ranking = Robolectric.buildActivity(WordReciteRankingActivity.class, intent).setup().get();
    // The screen counts as loaded once the member's own rank is set.
    Backend.await(() -> ranking.getUserRank() != null);
    return ranking;
  }

  static void recite(String... words) throws InterruptedException {
    for (String word : words) {
      // syncWordsRecord is called once for each word, so a repeated word is sent again.
      // Deduplication is left to the server.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.syncWordsRecord(word, c));
    }
  }

  /** The list's row for name: its rank and count, or null. */
  static String listRow(WordReciteRankingActivity ranking, String name) {
    RecyclerView list = ranking.getBinding().mList;
    list.measure(0, 0);
    // A 4000-pixel-tall layout creates many rows as children. A name whose row falls outside them
    // returns null, just like a name that is not in the list.
    list.layout(0, 0, 1080, 4000);
    for (int i = 0; i < list.getChildCount(); i++) {
      ItemWordReciteRankingBinding row = ItemWordReciteRankingBinding.bind(list.getChildAt(i));
      // Returns rank and count joined by a space, for example "3 2 个".
      if (row.mNameTv.getText().toString().equals(name)) return row.mRankTv.getText() + " " + row.mCountTv.getText();
    }
    return null;
  }

  @Test
  public void recitedWordsRaiseTheUsersCountAndPlace() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001371");
    WordReciteRankingActivity ranking = openRanking();
    ItemWordReciteRankingBinding mine = ranking.getBinding().mMyRankLayout;
    // Before reciting anything the member is unranked and the count is zero.
    assertEquals("未上榜", mine.mRankTv.getText().toString());
    assertEquals("0 个", mine.mCountTv.getText().toString());
    String name = mine.mNameTv.getText().toString();

    recite("happy", "eager");
    // The ranking is reopened rather than refreshed, so each check reads a fresh server load.
    ranking = openRanking();
    mine = ranking.getBinding().mMyRankLayout;
    assertEquals("2 个", mine.mCountTv.getText().toString());
    int place = Integer.parseInt(mine.mRankTv.getText().toString());
    // The member's row in the list carries the same place and count as the pinned row.
    assertEquals(place + " 2 个", listRow(ranking, name));

    // Of these four words only "happy" was recited before, so the count rises from 2 to 5.
    recite("bright", "calm", "brave", "happy");
    ranking = openRanking();
    mine = ranking.getBinding().mMyRankLayout;
    // A word recited again counts once.
    assertEquals("5 个", mine.mCountTv.getText().toString());
    int newPlace = Integer.parseInt(mine.mRankTv.getText().toString());
    // More words recited can only keep the place or improve it, which means a lower or equal
    // number.
    assertTrue(newPlace <= place);
    assertEquals(newPlace + " 5 个", listRow(ranking, name));

    // The user's own place tapped opens its card.
    mine.mAvatarIv.performClick();
    Intent intent = Backend.nextStarted(ranking, MyWordReciteShareCardActivity.class);
    MyWordReciteShareCardActivity card = Robolectric.buildActivity(MyWordReciteShareCardActivity.class, intent).setup().get();
    assertEquals(String.valueOf(newPlace), card.getBinding().k.getText().toString());
    // The card is expected to show the same place, the count 5 and the member's name as the
    // ranking.
    assertEquals("5", card.getBinding().c.getText().toString());
    assertEquals(name, card.getBinding().h.getText().toString());
  }

  @Test
  public void thePodiumFollowsTheRankNotTheListOrder() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001372");
    WordReciteRankingActivity ranking = openRanking();
    // The items arrive in rank order 2, 3, 1. The podium must still put rank 1 first, so it cannot
    // rely on list position.
    ranking.onRankLoaded(new WordReciteRankResponse(null, Arrays.asList(
        new WordReciteRankItem(2, "second", null, 20),
        new WordReciteRankItem(3, "third", null, 10),
        new WordReciteRankItem(1, "first", null, 30))));
    assertEquals("first", ranking.getBinding().mFirstName.getText().toString());
    // The first place's count is written into a Chinese phrase around the number 30.
    assertEquals("学习了30个词", ranking.getBinding().mFirstCount.getText().toString());
    assertEquals("second", ranking.getBinding().mSecondName.getText().toString());
    assertEquals("third", ranking.getBinding().mThirdName.getText().toString());
  }
}
