/*
 * Checks the listening resource player opened from Study > Exercises. The board is seeded with a
 * listening resource, the media player made to report 7000 ms, and the main screen's exercises
 * page polled until the resource's row appears; a tap on that row starts the player, rebuilt from
 * its intent. The player must play the newest item, list both items, and show the transcript only
 * after the menu's transcript entry is chosen.
 */
package com.mobile.shannon.pax.media.audioplay;

import static org.junit.Assert.assertEquals;
import static testsupport.Exams.texts;
import static testsupport.Exams.titles;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.study.home.ExerciseFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import testsupport.Backend;
import testsupport.Exams;

/**
 * A listening resource on the study board: its row on Study > Exercises opens its player, which
 * lists the resource's items from the server and plays the newest; the menu shows its transcript.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningResourcePlayActivityTest {
  @Test
  public void aListeningRowOpensItsPlayerWhichPlaysTheNewestItem() throws Exception {
    // Exams.onBoard signs in and puts the listening resource on the study board; its arguments are
    // passed as given.
    Exams.onBoard("13800001181", "listen", "six_minute");
    // Each source reports 7000 ms with no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // Page 2 of the study pages is the exercises fragment.
    ExerciseFragment exercises = (ExerciseFragment) Exams.studyPage(main, 2);
    // The listening adapter is filled asynchronously, so the wait checks it exists before reading
    // its titles.
    Backend.await(() -> exercises.getListeningAdapter() != null && titles(exercises.getListeningAdapter().getData()).contains("Six-minute English"));
    // The row is found by its title rather than a fixed position.
    MyWorkFragmentTest.tap(exercises.getBinding().listeningList, titles(exercises.getListeningAdapter().getData()).indexOf("Six-minute English"), false);

    ListeningResourcePlayActivity player = Robolectric.buildActivity(ListeningResourcePlayActivity.class,
        Backend.nextStarted(main, ListeningResourcePlayActivity.class)).setup().get();
    // Playback starts on its own once the items load, so the test waits for it.
    Backend.await(() -> player.getMediaPlayer() != null && player.getMediaPlayer().isPlaying());
    assertEquals("Six-minute English", player.getBinding().mTitleTv.getText().toString());
    assertEquals("Why We Need Sleep", player.getBinding().mItemTitleTv.getText().toString());
    assertEquals(Arrays.asList("Why We Need Sleep", "Walking to Work"), texts(player.getBinding().mItemList));
    // The transcript is hidden until the menu asks for it.
    assertEquals(View.GONE, player.getBinding().mTranscriptTv.getVisibility());

    player.getBinding().mMoreBtn.performClick();
    RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList);
    menu.measure(0, 0);
    // The menu list is laid out by hand so its holders exist; position 1 is the entry that shows
    // the transcript.
    menu.layout(0, 0, 1080, 1000);
    menu.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(View.VISIBLE, player.getBinding().mTranscriptTv.getVisibility());
    assertEquals("Hello and welcome to Six-minute English. Today we talk about sleep and why we need it.",
        player.getBinding().mTranscriptTv.getText().toString());
  }
}
