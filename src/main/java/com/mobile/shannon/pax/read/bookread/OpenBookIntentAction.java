/*
 * Starts one of three reader activities when invoked and puts the same five extras on each intent.
 * The choice depends on the static current book's translation flag and two saved preferences, so
 * that shared book must already describe the book being opened.
 */
package com.mobile.shannon.pax.read.bookread;

import android.content.Context;
import android.content.Intent;

import com.mobile.shannon.pax.controllers.PaxPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenBookIntentAction implements Function0 {
    public final Context context;
    public final int jumpOffset;
    public final String bookId;
    public final String bookType;
    public final Boolean firstRead;
    public final int alreadyReadPercent;

    /**
     * Arguments are stored in order: i is the jump offset, str the book id, str2 the book type,
     * bool the first-read flag and i2 the already-read percent.
     */
    public OpenBookIntentAction(Context context, int i, String str, String str2, Boolean bool, int i2) {
        this.context = context;
        this.jumpOffset = i;
        this.bookId = str;
        this.bookType = str2;
        this.firstRead = bool;
        this.alreadyReadPercent = i2;
    }

    // Opens the reader matching the bilingual setting and page-turning orientation
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        int i = this.jumpOffset;
        String str = this.bookId;
        String str2 = this.bookType;
        Boolean bool = this.firstRead;
        int i2 = this.alreadyReadPercent;
        boolean hasTranslation = BookReadUserInfoListener.currentBook.getHasTranslation();
        // The bilingual reader is used only when both conditions hold; a translated book with the
        // preference off still goes by page-turning orientation.
        if (hasTranslation && PaxPrefs.isBookReadBilingual()) {
            Intent intent = new Intent(context, BookReadBilingualActivity.class);
            intent.putExtra("jump_offset", i);
            intent.putExtra("book_id", str);
            intent.putExtra("book_type", str2);
            // firstRead may be null; as a boxed Boolean it resolves to the Serializable overload
            // of putExtra.
            intent.putExtra("first_read", bool);
            intent.putExtra("already_read_percent", i2);
            context.startActivity(intent);
        } else if (PaxPrefs.getBookPageTurningOrientation() == 0) {
            Intent intent2 = new Intent(context, BookReadActivityNew.class);
            intent2.putExtra("jump_offset", i);
            intent2.putExtra("book_id", str);
            intent2.putExtra("book_type", str2);
            intent2.putExtra("first_read", bool);
            intent2.putExtra("already_read_percent", i2);
            context.startActivity(intent2);
        } else {
            Intent intent3 = new Intent(context, BookReadActivity.class);
            intent3.putExtra("jump_offset", i);
            intent3.putExtra("book_id", str);
            intent3.putExtra("book_type", str2);
            intent3.putExtra("first_read", bool);
            intent3.putExtra("already_read_percent", i2);
            context.startActivity(intent3);
        }
        return Unit.INSTANCE;
    }
}
