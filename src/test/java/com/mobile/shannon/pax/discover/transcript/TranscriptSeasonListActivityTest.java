/*
 * Drives the transcript browse path end to end against the test backend: it seeds seasons for two
 * shows and episodes for two seasons, opens the season list for one show, taps a season, then
 * opens the episode list from the intent that tap started. The seeds include a season of another
 * show and an episode of another season, so each count of 2 shows that every list keeps only its
 * parent's children. The episode screen is built from the captured intent, so it sees exactly the
 * extras the season list sent.
 */
package com.mobile.shannon.pax.discover.transcript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.file.TranscriptSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * A show (a level-0 transcript set, as ReadHelper opens it) lists its seasons from discover/seasons;
 * a tapped season opens the episode list, which lists that season's episodes from discover/episode.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscriptSeasonListActivityTest {
  @Test
  public void aShowListsItsSeasonsAndASeasonItsEpisodes() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    // Two seasons belong to show-7 and one to show-8; only show-7's two should be listed, which is
    // why the wait below expects exactly 2 rows.
    server.addTranscriptSeason("show-7", "s7-1", "Season One", null);
    server.addTranscriptSeason("show-7", "s7-2", "Season Two", null);
    server.addTranscriptSeason("show-8", "s8-1", "Other Show", null);
    server.addTranscriptEpisode("s7-2", "e1", "Pilot");
    server.addTranscriptEpisode("s7-2", "e2", "The Return");
    server.addTranscriptEpisode("s7-1", "e3", "Not This Season");

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranscriptSeasonListActivity.class);
    // The id show-7 selects the seeded seasons and "The Show" is the title both screens are
    // expected to put in their title bar; the other fields are left null.
    intent.putExtra("TRANSCRIPT", new TranscriptSet("show-7", 0, null, null, null, null, "The Show", null));
    TranscriptSeasonListActivity seasons =
        Robolectric.buildActivity(TranscriptSeasonListActivity.class, intent).setup().get();
    RecyclerView seasonList = seasons.findViewById(R.id.mContentList);
    // Rows load asynchronously, so the test polls until both seasons are bound before reading
    // them; index 1 is expected to be Season Two, the second one added.
    Backend.await(() -> seasonList.getChildCount() == 2);
    assertEquals("The Show", ((TextView) seasons.findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("Season Two", ((TextView) seasonList.getChildAt(1).findViewById(R.id.mDescriptionTv)).getText().toString());

    // Tapping Season Two (s7-2) should start the episode list with the show title as the "name"
    // extra; the season id is checked indirectly by which episodes load.
    seasonList.getChildAt(1).performClick();
    Intent next = shadowOf(seasons).getNextStartedActivity();
    assertEquals(TranscriptEpisodeListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("The Show", next.getStringExtra("name"));

    TranscriptEpisodeListActivity episodes =
        Robolectric.buildActivity(TranscriptEpisodeListActivity.class, next).setup().get();
    RecyclerView episodeList = episodes.findViewById(R.id.mContentList);
    // Two rows means e1 and e2 of s7-2 loaded while e3, which belongs to s7-1, was left out.
    Backend.await(() -> episodeList.getChildCount() == 2);
    assertEquals("The Show", ((TextView) episodes.findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("Pilot", ((TextView) episodeList.getChildAt(0).findViewById(R.id.mNameTv)).getText().toString());
    assertEquals("The Return", ((TextView) episodeList.getChildAt(1).findViewById(R.id.mNameTv)).getText().toString());
  }
}
