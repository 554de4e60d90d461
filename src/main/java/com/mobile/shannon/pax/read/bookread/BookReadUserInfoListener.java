/*
 * Keeps the process-wide current book and registers one listener on the default EventBus at class
 * load, so the subscription begins the first time this class is used. A null event, an update
 * without an account change, or a book with no parts leaves everything untouched.
 */
package com.mobile.shannon.pax.read.bookread;

import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.entity.read.BookPart;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BookReadUserInfoListener {
    public static Book currentBook;

    static {
        BookReadUserInfoListener listener = new BookReadUserInfoListener();
        // Starts as a fresh Book rather than null, so reading currentBook before any book is set
        // still yields an object.
        currentBook = new Book();
        EventBus.getDefault().register(listener);
    }

    // Clears cached read-mark info of the current book when the account changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveNeedUpdateUserInfo(UserInfoUpdateEvent userInfoUpdateEvent) {
        if (userInfoUpdateEvent != null && userInfoUpdateEvent.getAccountChanged()) {
            List<BookPart> parts = currentBook.getParts();
            if (parts != null) {
                for (BookPart bookPart : parts) {
                    bookPart.setReadMarkClauseInfo(null);
                }
            }
        }
    }
}
