/*
 * Starts the poster activity with text1, text3 and readTitle, then checks how each appears on the
 * poster. Clicking the background button requests a permission, which the test grants by calling
 * onRequestPermissionsResult with the recorded request. After the grant, a bottom-sheet dialog
 * lists the server's wallpapers. Picking one closes the dialog, stores its URL in shared
 * preferences for the next poster, and requires a GET to the wallpapers endpoint.
 */
package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/**
 * The poster generator (job 151), started by its intent: the passed texts on the poster; its
 * background button, the picture permission granted, opens the server's wallpapers, and the one
 * picked is kept for the next poster.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateSharePosterActivityTest {

  @Test
  public void thePosterShowsTheTextsAndTakesAPickedWallpaper() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001511");
    // No text2 is passed; shareType 0 selects the poster layout that is checked below.
    Intent intent = new Intent(app, GenerateSharePosterActivity.class).putExtra("text1", "Where there is a will, there is a way.")
        .putExtra("text3", "worth keeping").putExtra("readTitle", "Proverbs").putExtra("shareType", 0);
    GenerateSharePosterActivity poster = Robolectric.buildActivity(GenerateSharePosterActivity.class, intent).setup().get();

    assertEquals("Where there is a will, there is a way.", ((TextView) poster.findViewById(R.id.mMainTextTv)).getText().toString());
    // The title is shown after a dash, inside title brackets.
    assertEquals("——《Proverbs》", ((TextView) poster.findViewById(R.id.mSubTextTv)).getText().toString());
    // The comment text is wrapped in curly quotes.
    assertEquals("“worth keeping”", ((TextView) poster.findViewById(R.id.mCommentTextTv)).getText().toString());

    poster.findViewById(R.id.mChooseBgBtn).performClick();
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(poster).getLastRequestedPermission();
    // The permission is granted by replaying the recorded request code and permissions with a
    // granted result.
    poster.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    // The sheet appears only after the wallpapers have been fetched, so the test waits for a
    // showing dialog.
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
    RecyclerView wallpapers = (RecyclerView) sheet.getChildAt(0);
    // Measuring and laying out the list creates its view holders; without this,
    // findViewHolderForAdapterPosition returns null.
    wallpapers.measure(0, 0);
    wallpapers.layout(0, 0, 1080, 400);
    // The test server offers three wallpapers.
    assertEquals(3, wallpapers.getAdapter().getItemCount());
    // Picks the second wallpaper, at adapter position 1.
    wallpapers.findViewHolderForAdapterPosition(1).itemView.performClick();

    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // The stored key holds the picked image URL; "" is returned only if nothing was stored.
    assertEquals("https://img.share-home.example/wall_papers/hills.jpg",
        app.getSharedPreferences("pax_biz", Context.MODE_PRIVATE).getString("LAST_CHOOSE_WALLPAPER", ""));
    assertEquals(true, server.requests().contains("GET /api/wall_papers"));
  }
}
