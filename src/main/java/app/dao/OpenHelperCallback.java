/*
 * Gives RoomOpenHelper the Pax database's schema at version 18. createAllTables builds thirteen
 * tables, dropAllTables removes the ones named in TABLES, and onCreate and onOpen hand each event
 * to the database's callbacks. onOpen also binds the opened connection to PaxRoomDatabase_Impl and
 * sets up its invalidation tracker before any callback runs.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

import java.util.List;

/**
 * PaxRoomDatabase's schema (version 18) for RoomOpenHelper: the tables of its 13 entities, with the
 * columns the DAO statements name. A change here changes the schema, so the version and the
 * identity hash in PaxRoomDatabase_Impl must change with it.
 */
public final class OpenHelperCallback extends RoomOpenHelper.Delegate {
    /**
     * dropAllTables reads only this list, so each table created in createAllTables must be named
     * here, or a drop leaves it behind.
     */
    private static final String[] TABLES = {"word_table", "book_table", "book_part_content_table", "pax_local_doc_table", "pax_local_doc_content_table", "pax_reading_comprehension_table", "pax_cloze_table", "pax_passage_correction_table", "pax_translate_exam_table", "pax_multiple_choice_table", "pax_listening_table", "word_list_table", "read_response_table"};
    private final PaxRoomDatabase_Impl database;

    public OpenHelperCallback(PaxRoomDatabase_Impl database) {
        // The helper checks this version against the one stored in the file to choose between
        // creating and migrating.
        super(18);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running it on a file that already has a table
        // leaves that table and its rows as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`word` TEXT NOT NULL, `info` TEXT, PRIMARY KEY(`word`))");
        // NOT NULL columns such as shareUrl and the counts reject a null on insert, so the entity
        // must always supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_table` (`bookId` TEXT NOT NULL, `parts` TEXT, `description` TEXT, `authorEn` TEXT, `authorZh` TEXT, `imageUrl` TEXT, `thumbnailUrl` TEXT, `shareUrl` TEXT NOT NULL, `partNum` INTEGER NOT NULL, `titleEn` TEXT, `titleZh` TEXT, `difficulty` INTEGER NOT NULL, `ratingScore` REAL NOT NULL, `bookCreateTime` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `totalWordNum` INTEGER NOT NULL, `partProgressList` TEXT, `language` TEXT, `pages` TEXT, `pageMeasureInfoString` TEXT, `version` INTEGER NOT NULL, `hasAudio` INTEGER NOT NULL, `hasTranslation` INTEGER NOT NULL, `share` INTEGER NOT NULL, `ranks` TEXT, `long` TEXT, PRIMARY KEY(`bookId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_part_content_table` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        // The key is localId, not the INTEGER id, so two rows may share the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_local_doc_table` (`localId` TEXT NOT NULL, `id` INTEGER NOT NULL, `uid` TEXT, `parentId` INTEGER NOT NULL, `name` TEXT, `previewString` TEXT, `type` TEXT, `content` TEXT, `usn` INTEGER NOT NULL, `nameDirty` INTEGER NOT NULL, `contentDirty` INTEGER NOT NULL, `editing` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `metadata` TEXT, PRIMARY KEY(`localId`))");
        // This table shares localId with pax_local_doc_table but has no foreign key, so deleting a
        // doc leaves its content row in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_local_doc_content_table` (`localId` TEXT NOT NULL, `content` TEXT, `histories` TEXT, PRIMARY KEY(`localId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_reading_comprehension_table` (`id` TEXT NOT NULL, `titleEn` TEXT, `titleZh` TEXT, `content` TEXT, `questions` TEXT, `underline_sentence_index` TEXT, `subject` TEXT, `hint` TEXT, `examInfo` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_cloze_table` (`id` TEXT NOT NULL, `titleEn` TEXT, `titleZh` TEXT, `content` TEXT, `choices` TEXT, `choices1` TEXT, `answers` TEXT, `analysis` TEXT, `subject` TEXT, `hint` TEXT, `examInfo` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_passage_correction_table` (`id` TEXT NOT NULL, `titleEn` TEXT, `titleZh` TEXT, `nodes` TEXT, `subject` TEXT, `hint` TEXT, `examInfo` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_translate_exam_table` (`id` TEXT NOT NULL, `title` TEXT, `questions` TEXT, `subject` TEXT, `hint` TEXT, `examInfo` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_multiple_choice_table` (`id` TEXT NOT NULL, `titleEn` TEXT, `titleZh` TEXT, `questions` TEXT, `subject` TEXT, `hint` TEXT, `examInfo` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pax_listening_table` (`id` TEXT NOT NULL, `title` TEXT, `audio` TEXT, `nodes` TEXT, `subject` TEXT, `hint` TEXT, `examInfo` TEXT, PRIMARY KEY(`id`))");
        // Unlike most tables here, the key is an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_list_table` (`id` INTEGER NOT NULL, `words` TEXT, PRIMARY KEY(`id`))");
        // parent and collectID may be null, but isLike and the four counts are NOT NULL, so every
        // row carries all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `read_response_table` (`localId` TEXT NOT NULL, `localName` TEXT, `shareUrl` TEXT, `nodes` TEXT, `parent` INTEGER, `collectID` INTEGER, `enLabels` TEXT, `likeCount` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `collectCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Each DROP runs on its own with IF EXISTS, so a table that is already gone does not stop
        // the rest.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null list means no callbacks were registered, and then none is called.
        List<RoomDatabase.Callback> callbacks = PaxRoomDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The order matters: the database object must hold this connection before its invalidation
        // tracker is set up on it and before callbacks can run queries through it.
        PaxRoomDatabase_Impl.setDatabase(database, db);
        PaxRoomDatabase_Impl.initInvalidationTracker(database, db);
        // onOpen reads the registered callbacks, while onCreate reads them through getCallbacks.
        List<RoomDatabase.Callback> callbacks = PaxRoomDatabase_Impl.getRegisteredCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }
}
