/*
 * Runs a prepared Room query against the holder's primary database and turns cursor rows into Book
 * objects. With kind 0 it returns the Book from the first row, or null when no row matches. Any
 * other kind returns a list with one Book per row, which is empty when nothing matches. Both paths
 * look up all 26 column indexes before reading, map each column to its Book setter, and in a
 * finally block close the cursor and release roomQuery, so the query object is finished once call
 * returns.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.Converters;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;
import com.mobile.shannon.pax.entity.file.common.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookQuery implements Callable<Object> {
    /**
     * Selects the result shape: 0 gives a single Book or null, and any other value gives a List of
     * Book.
     */
    public final int kind;
    /**
     * Only its primary database is used, cast to PaxRoomDatabase_Impl.
     */
    public final BookDao holder;
    /**
     * Carries the SQL and its bound arguments. It is released at the end of call, so it should not
     * be run again through this object.
     */
    public final RoomSQLiteQuery roomQuery;

    /**
     * Only stores its arguments; the database is not touched until call runs.
     */
    public BookQuery(BookDao holder, RoomSQLiteQuery roomQuery, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.roomQuery = roomQuery;
    }

    /**
     * The declared type is Object because the result is either a Book, possibly null, or a List of
     * Book, depending on kind. Callers must cast to match the kind they built this with.
     */
    @Override
    public final Object call() {
        // These outer index variables and _tmpRanks are used only by the list branch.
        int _cursorIndexOfChangedAtLong;
        int _cursorIndexOfShareUrl;
        int _cursorIndexOfPartNum;
        int _cursorIndexOfTitleEn;
        int _cursorIndexOfTitleZh;
        int _cursorIndexOfDifficulty;
        int _cursorIndexOfRatingScore;
        int _cursorIndexOfBookCreateTime;
        int _cursorIndexOfBookUpdateTime;
        int _cursorIndexOfTotalWordNum;
        int _cursorIndexOfPartProgressList;
        int _cursorIndexOfLanguage;
        int _cursorIndexOfPages;
        int _cursorIndexOfPageMeasureInfoString;
        int _cursorIndexOfVersion;
        int _cursorIndexOfHasAudio;
        int _cursorIndexOfHasTranslation;
        int _cursorIndexOfShare;
        int _cursorIndexOfRanks;
        String _tmpRanks;
        BookDao requestBuilder;
        RoomSQLiteQuery roomQuery;
        switch (this.kind) {
            // Single-row branch.
            case 0:
                requestBuilder = this.holder;
                roomQuery = this.roomQuery;
                Book _result = null;
                // false asks DBUtil not to copy the cursor first, and null passes no cancellation
                // signal.
                Cursor _cursor = DBUtil.query((PaxRoomDatabase_Impl) requestBuilder.primary, roomQuery, false, null);
                try {
                    // Each lookup throws if the query's result lacks that column, so the query
                    // must select every Book column, including the one named long.
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfAuthorEn = CursorUtil.getColumnIndexOrThrow(_cursor, "authorEn");
                    int _cursorIndexOfAuthorZh = CursorUtil.getColumnIndexOrThrow(_cursor, "authorZh");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    // Index names ending in 2 are locals of this branch and share nothing with the
                    // outer declarations.
                    int _cursorIndexOfShareUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
                    int _cursorIndexOfPartNum2 = CursorUtil.getColumnIndexOrThrow(_cursor, "partNum");
                    int _cursorIndexOfTitleEn2 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEn");
                    int _cursorIndexOfTitleZh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleZh");
                    int _cursorIndexOfDifficulty2 = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                    int _cursorIndexOfRatingScore2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingScore");
                    int _cursorIndexOfBookCreateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCreateTime");
                    int _cursorIndexOfBookUpdateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
                    int _cursorIndexOfTotalWordNum2 = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWordNum");
                    int _cursorIndexOfPartProgressList2 = CursorUtil.getColumnIndexOrThrow(_cursor, "partProgressList");
                    int _cursorIndexOfLanguage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    int _cursorIndexOfPages2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    int _cursorIndexOfPageMeasureInfoString2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pageMeasureInfoString");
                    int _cursorIndexOfVersion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfHasAudio2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAudio");
                    int _cursorIndexOfHasTranslation2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTranslation");
                    int _cursorIndexOfShare2 = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
                    int _cursorIndexOfRanks2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ranks");
                    int _cursorIndexOfChangedAtLong2 = CursorUtil.getColumnIndexOrThrow(_cursor, "long");
                    // Only the first row is read. Extra rows are ignored, and an empty result
                    // leaves _result null.
                    if (_cursor.moveToFirst()) {
                        // A Book is created only when a row exists.
                        _result = new Book();
                        _result.setBookId(_cursor.getString(_cursorIndexOfBookId));
                        // A NULL text column becomes null. For parts, partProgressList, pages and
                        // ranks, that null is what the Converters method receives.
                        _result.setParts(Converters.toParts(_cursor.isNull(_cursorIndexOfParts) ? null : _cursor.getString(_cursorIndexOfParts)));
                        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                        _result.setAuthorEn(_cursor.isNull(_cursorIndexOfAuthorEn) ? null : _cursor.getString(_cursorIndexOfAuthorEn));
                        _result.setAuthorZh(_cursor.isNull(_cursorIndexOfAuthorZh) ? null : _cursor.getString(_cursorIndexOfAuthorZh));
                        _result.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
                        _result.setThumbnailUrl(_cursor.isNull(_cursorIndexOfThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfThumbnailUrl));
                        _result.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl2));
                        // Numeric columns are read with no null check and go straight into Book's
                        // int, float and long setters.
                        _result.setPartNum(_cursor.getInt(_cursorIndexOfPartNum2));
                        _result.setTitleEn(_cursor.isNull(_cursorIndexOfTitleEn2) ? null : _cursor.getString(_cursorIndexOfTitleEn2));
                        _result.setTitleZh(_cursor.isNull(_cursorIndexOfTitleZh2) ? null : _cursor.getString(_cursorIndexOfTitleZh2));
                        _result.setDifficulty(_cursor.getInt(_cursorIndexOfDifficulty2));
                        _result.setRatingScore(_cursor.getFloat(_cursorIndexOfRatingScore2));
                        _result.setBookCreateTime(_cursor.getLong(_cursorIndexOfBookCreateTime2));
                        _result.setBookUpdateTime(_cursor.getLong(_cursorIndexOfBookUpdateTime2));
                        _result.setTotalWordNum(_cursor.getInt(_cursorIndexOfTotalWordNum2));
                        // Like parts, pages and ranks, this column is stored as text and rebuilt
                        // into its object form by a Converters method.
                        _result.setPartProgressList(Converters.toPartProgressList(_cursor.isNull(_cursorIndexOfPartProgressList2) ? null : _cursor.getString(_cursorIndexOfPartProgressList2)));
                        _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage2) ? null : _cursor.getString(_cursorIndexOfLanguage2));
                        _result.setPages(Converters.toPages(_cursor.isNull(_cursorIndexOfPages2) ? null : _cursor.getString(_cursorIndexOfPages2)));
                        _result.setPageMeasureInfoString(_cursor.isNull(_cursorIndexOfPageMeasureInfoString2) ? null : _cursor.getString(_cursorIndexOfPageMeasureInfoString2));
                        _result.setVersion(_cursor.getLong(_cursorIndexOfVersion2));
                        // Flags are stored as integers. Any nonzero value, such as 1 or 2, gives
                        // true, and 0 gives false.
                        _result.setHasAudio(_cursor.getInt(_cursorIndexOfHasAudio2) != 0);
                        _result.setHasTranslation(_cursor.getInt(_cursorIndexOfHasTranslation2) != 0);
                        _result.setShare(_cursor.getInt(_cursorIndexOfShare2) != 0);
                        _result.setRanks(Converters.toRanks(_cursor.isNull(_cursorIndexOfRanks2) ? null : _cursor.getString(_cursorIndexOfRanks2)));
                        // The column named long holds a string and is passed to setLong.
                        _result.setLong(_cursor.isNull(_cursorIndexOfChangedAtLong2) ? null : _cursor.getString(_cursorIndexOfChangedAtLong2));
                    }
                    // The finally block still runs after this return. The Book already holds plain
                    // values, so closing the cursor afterwards does not affect it.
                    return _result;
                } finally {
                    // Runs whether mapping succeeds or throws, so the cursor is closed and the
                    // query is handed back to Room on every path.
                    _cursor.close();
                    roomQuery.release();
                }
            // Every kind other than 0 comes here.
            default:
                requestBuilder = this.holder;
                roomQuery = this.roomQuery;
                // Uses the same DBUtil arguments as the single-row branch.
                Cursor _cursor2 = DBUtil.query((PaxRoomDatabase_Impl) requestBuilder.primary, roomQuery, false, null);
                try {
                    int _cursorIndexOfBookId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookId");
                    int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor2, "parts");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor2, "description");
                    int _cursorIndexOfAuthorEn = CursorUtil.getColumnIndexOrThrow(_cursor2, "authorEn");
                    int _cursorIndexOfAuthorZh = CursorUtil.getColumnIndexOrThrow(_cursor2, "authorZh");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor2, "imageUrl");
                    int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor2, "thumbnailUrl");
                    // Indexes are looked up once, before the loop, not once per row.
                    _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor2, "shareUrl");
                    _cursorIndexOfPartNum = CursorUtil.getColumnIndexOrThrow(_cursor2, "partNum");
                    _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor2, "titleEn");
                    _cursorIndexOfTitleZh = CursorUtil.getColumnIndexOrThrow(_cursor2, "titleZh");
                    _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor2, "difficulty");
                    _cursorIndexOfRatingScore = CursorUtil.getColumnIndexOrThrow(_cursor2, "ratingScore");
                    _cursorIndexOfBookCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookCreateTime");
                    _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor2, "bookUpdateTime");
                    _cursorIndexOfTotalWordNum = CursorUtil.getColumnIndexOrThrow(_cursor2, "totalWordNum");
                    _cursorIndexOfPartProgressList = CursorUtil.getColumnIndexOrThrow(_cursor2, "partProgressList");
                    _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor2, "language");
                    _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor2, "pages");
                    _cursorIndexOfPageMeasureInfoString = CursorUtil.getColumnIndexOrThrow(_cursor2, "pageMeasureInfoString");
                    _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor2, "version");
                    _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor2, "hasAudio");
                    _cursorIndexOfHasTranslation = CursorUtil.getColumnIndexOrThrow(_cursor2, "hasTranslation");
                    _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor2, "share");
                    _cursorIndexOfRanks = CursorUtil.getColumnIndexOrThrow(_cursor2, "ranks");
                    _cursorIndexOfChangedAtLong = CursorUtil.getColumnIndexOrThrow(_cursor2, "long");
                    // The list is sized to the row count, so adding rows never grows it.
                    List<Book> _result2 = new ArrayList<>(_cursor2.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // including the first. No rows gives an empty list, not null.
                    while (_cursor2.moveToNext()) {
                        // A new Book for each row, so list entries share no state.
                        Book _item = new Book();
                        // Reset to null on each row, so a NULL long column never keeps the
                        // previous row's string.
                        String tmp = null;
                        _item.setBookId(_cursor2.getString(_cursorIndexOfBookId2));
                        _item.setParts(Converters.toParts(_cursor2.isNull(_cursorIndexOfParts) ? null : _cursor2.getString(_cursorIndexOfParts)));
                        _item.setDescription(_cursor2.isNull(_cursorIndexOfDescription) ? null : _cursor2.getString(_cursorIndexOfDescription));
                        _item.setAuthorEn(_cursor2.isNull(_cursorIndexOfAuthorEn) ? null : _cursor2.getString(_cursorIndexOfAuthorEn));
                        _item.setAuthorZh(_cursor2.isNull(_cursorIndexOfAuthorZh) ? null : _cursor2.getString(_cursorIndexOfAuthorZh));
                        _item.setImageUrl(_cursor2.isNull(_cursorIndexOfImageUrl) ? null : _cursor2.getString(_cursorIndexOfImageUrl));
                        _item.setThumbnailUrl(_cursor2.isNull(_cursorIndexOfThumbnailUrl) ? null : _cursor2.getString(_cursorIndexOfThumbnailUrl));
                        _item.setShareUrl(_cursor2.getString(_cursorIndexOfShareUrl));
                        _item.setPartNum(_cursor2.getInt(_cursorIndexOfPartNum));
                        _item.setTitleEn(_cursor2.isNull(_cursorIndexOfTitleEn) ? null : _cursor2.getString(_cursorIndexOfTitleEn));
                        _item.setTitleZh(_cursor2.isNull(_cursorIndexOfTitleZh) ? null : _cursor2.getString(_cursorIndexOfTitleZh));
                        _item.setDifficulty(_cursor2.getInt(_cursorIndexOfDifficulty));
                        _item.setRatingScore(_cursor2.getFloat(_cursorIndexOfRatingScore));
                        _item.setBookCreateTime(_cursor2.getLong(_cursorIndexOfBookCreateTime));
                        _item.setBookUpdateTime(_cursor2.getLong(_cursorIndexOfBookUpdateTime));
                        _item.setTotalWordNum(_cursor2.getInt(_cursorIndexOfTotalWordNum));
                        _item.setPartProgressList(Converters.toPartProgressList(_cursor2.isNull(_cursorIndexOfPartProgressList) ? null : _cursor2.getString(_cursorIndexOfPartProgressList)));
                        // language and pageMeasureInfoString pass through as plain strings, while
                        // pages goes through Converters.toPages.
                        String tmpLanguage = _cursor2.isNull(_cursorIndexOfLanguage) ? null : _cursor2.getString(_cursorIndexOfLanguage);
                        _item.setLanguage(tmpLanguage);
                        String tmpPages = _cursor2.isNull(_cursorIndexOfPages) ? null : _cursor2.getString(_cursorIndexOfPages);
                        _item.setPages(Converters.toPages(tmpPages));
                        String tmpPageMeasureInfoString = _cursor2.isNull(_cursorIndexOfPageMeasureInfoString) ? null : _cursor2.getString(_cursorIndexOfPageMeasureInfoString);
                        _item.setPageMeasureInfoString(tmpPageMeasureInfoString);
                        _item.setVersion(_cursor2.getLong(_cursorIndexOfVersion));
                        // Starts true and is cleared when share is 0, which gives the same result
                        // as the != 0 test used for the other flags.
                        boolean z = true;
                        _item.setHasAudio(_cursor2.getInt(_cursorIndexOfHasAudio) != 0);
                        _item.setHasTranslation(_cursor2.getInt(_cursorIndexOfHasTranslation) != 0);
                        if (_cursor2.getInt(_cursorIndexOfShare) == 0) {
                            z = false;
                        }
                        _item.setShare(z);
                        // _tmpRanks is declared outside the loop, but one of the two branches
                        // assigns it on every row, so no stale value carries over.
                        if (_cursor2.isNull(_cursorIndexOfRanks)) {
                            _tmpRanks = null;
                        } else {
                            _tmpRanks = _cursor2.getString(_cursorIndexOfRanks);
                        }
                        _item.setRanks(Converters.toRanks(_tmpRanks));
                        // Only a non-NULL long column overwrites tmp.
                        if (!_cursor2.isNull(_cursorIndexOfChangedAtLong)) {
                            tmp = _cursor2.getString(_cursorIndexOfChangedAtLong);
                        }
                        _item.setLong(tmp);
                        // Items keep the cursor's row order.
                        _result2.add(_item);
                    }
                    // Returned from inside try, and the finally block still closes the cursor and
                    // releases the query.
                    return _result2;
                } finally {
                    _cursor2.close();
                    roomQuery.release();
                }
        }
    }
}
