/*
 * Drives the photo question flow on the test backend. The ask screen first loads the month's
 * remaining count, a photo arrives through a sticky LocalPhotoSelectEvent, and the typed question
 * is committed. The result screen, built from the intent the commit started, sends the image
 * question. A second ask screen then shows the remaining count down by one, from 3 to 2, as the
 * server now records it.
 */
package com.mobile.shannon.pax.study.photoasking;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.event.LocalPhotoSelectEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * Photo asking (jobs 180, 181): nothing in the sources starts the ask screen, so it opens by its
 * plain intent; a photo picked in the album (the selector's result event), the question asked, its
 * answer screen, one question of the month used up.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAskingInputActivityTest {
  @Test
  public void aPhotoQuestionIsAskedAndUsesUpOneOfTheMonth() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    SignedInUser.signIn("13800000180");
    PhotoAskingInputActivity input = Robolectric.buildActivity(PhotoAskingInputActivity.class).setup().get();
    TextView hint = input.findViewById(R.id.mHintTv);
    // The hint is filled only after the count request returns, so it is polled; 3 is the count
    // this fresh user starts with.
    Backend.await(() -> hint.getText().toString().equals("本月剩余 3 次答疑"));

    // The album (the picture selector) hands its picks back as this sticky event.
    File photo = new File(app.getCacheDir(), "question.png");
    // A tiny file in the cache dir is enough, because the event below carries only its path.
    Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
    // postSticky keeps the event in EventBus, so a subscriber registered now or later still
    // receives it; the activity is already created at this point.
    EventBus.getDefault().postSticky(new LocalPhotoSelectEvent(Collections.singletonList(photo.getPath())));
    RecyclerView photos = input.findViewById(R.id.mRv);
    Backend.await(() -> photos.getAdapter().getItemCount() == 1);

    ((EditText) input.findViewById(R.id.mInputEt)).setText("Why does this essay get full marks?");
    input.findViewById(R.id.mCommitBtn).performClick();
    // Backend.nextStarted returns the intent the commit button started, so the result screen gets
    // whatever extras the input screen put in it.
    PhotoAskingResultActivity result = Robolectric.buildActivity(PhotoAskingResultActivity.class,
        Backend.nextStarted(input, PhotoAskingResultActivity.class)).setup().get();
    assertEquals("Why does this essay get full marks?", ((TextView) result.findViewById(R.id.mQuestionTv)).getText().toString());
    View loading = result.findViewById(R.id.mLoadingLayout);
    // Polls for two things: the image-ask request reaching the server and the loading layout
    // hidden. The retry button still being GONE afterwards shows no error state was shown.
    Backend.await(() -> server.requests().contains("POST /api/chat/img_ask") && loading.getVisibility() == View.GONE);
    assertEquals(View.GONE, result.findViewById(R.id.mRetryBtn).getVisibility());

    // A fresh ask screen loads the count from the server again, which is where the used question
    // shows.
    PhotoAskingInputActivity again = Robolectric.buildActivity(PhotoAskingInputActivity.class).setup().get();
    TextView left = again.findViewById(R.id.mHintTv);
    Backend.await(() -> left.getText().toString().equals("本月剩余 2 次答疑"));
  }
}
