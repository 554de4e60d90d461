package testsupport;

import android.app.Application;
import android.content.Intent;
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew;
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Opens a book the way a user does: its preview, then the read button, into the paged reader. */
public final class Books {
  private Books() {}

  /** The user of phone, signed in against stubs/server, opens book bookId in the paged reader. */
  public static BookReadActivityNew openPagedReader(String phone, String bookId) throws InterruptedException {
    Application app = org.robolectric.RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn(phone);
    // The user turns pages sideways (the setting's paged reader, which has the drawer).
    app.getSharedPreferences("pax_user", 0).edit().putInt("BOOK_PAGE_TURNING_ORIENTATION", 0).commit();
    BookPreviewActivity preview = Robolectric.buildActivity(BookPreviewActivity.class,
        new Intent(app, BookPreviewActivity.class).putExtra("book_id", bookId).putExtra("book_type", "book")).setup().get();
    Backend.await(() -> bookId.equals(BookReadUserInfoListener.currentBook.id()));
    preview.getBinding().mReadBookBtn.performClick();
    // The preview opens the reader a moment after the book has loaded: let the clock run.
    Backend.await(() -> {
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
      return Shadows.shadowOf(preview).peekNextStartedActivity() != null;
    });
    Intent read = Backend.nextStarted(preview, BookReadActivityNew.class);
    return Robolectric.buildActivity(BookReadActivityNew.class, read).setup().visible().get();
  }
}
