package testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew;
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Opens a book the way a user does: its preview, then the read button, into the reader the settings pick. */
public final class Books {
  private Books() {}

  /** The user of phone, signed in against stubs/server, opens book bookId in the paged reader. */
  public static BookReadActivityNew openPagedReader(String phone, String bookId) throws InterruptedException {
    // The user turns pages sideways (the setting's paged reader, which has the drawer).
    return openReader(phone, bookId, 0, false, BookReadActivityNew.class).get();
  }

  /**
   * The user of phone opens book bookId from its preview, with the page-turn setting orientation
   * and the bilingual setting, in the reader they pick (type).
   */
  public static <T extends Activity> ActivityController<T> openReader(String phone, String bookId, int orientation, boolean bilingual, Class<T> type)
      throws InterruptedException {
    Application app = org.robolectric.RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn(phone);
    app.getSharedPreferences("pax_user", 0).edit().putInt("BOOK_PAGE_TURNING_ORIENTATION", orientation)
        .putBoolean("BookReadBilingual", bilingual).commit();
    BookPreviewActivity preview = Robolectric.buildActivity(BookPreviewActivity.class,
        new Intent(app, BookPreviewActivity.class).putExtra("book_id", bookId).putExtra("book_type", "book")).setup().get();
    Backend.await(() -> bookId.equals(BookReadUserInfoListener.currentBook.id()));
    preview.getBinding().mReadBookBtn.performClick();
    // The preview opens the reader a moment after the book has loaded: let the clock run.
    Backend.await(() -> {
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
      return Shadows.shadowOf(preview).peekNextStartedActivity() != null;
    });
    Intent read = Backend.nextStarted(preview, type);
    return Robolectric.buildActivity(type, read).setup().visible();
  }
}
