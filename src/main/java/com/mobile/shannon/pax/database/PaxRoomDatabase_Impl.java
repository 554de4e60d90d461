/*
 * Implements the Room side of PaxRoomDatabase. It builds the SQLite open helper, names the tables
 * that the invalidation tracker watches, and empties all of them on request. It also hands out
 * exactly one instance of each DAO, created on first use. The DAO fields are volatile and are
 * written only while holding this object's monitor, so concurrent callers all get the same
 * instance. The static helpers let other code read the registered callbacks, set the open SQLite
 * database and start the tracker on it.
 */
package com.mobile.shannon.pax.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.BookDao;
import app.dao.ClozeDao;
import app.dao.ListeningDao;
import app.dao.LocalDocDao;
import app.dao.MultipleChoiceDao;
import app.dao.OpenHelperCallback;
import app.dao.ReadResponseDao;
import app.dao.WordDao;
import app.dao.WordListDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PaxRoomDatabase_Impl extends PaxRoomDatabase {
   /**
    * Each DAO field stays null until its getter first runs and never changes after that.
    */
   public volatile BookDao bookDao;
   public volatile LocalDocDao localDocDao;
   public volatile ClozeDao clozeDao;
   public volatile ListeningDao listeningDao;
   public volatile WordDao wordDao;
   public volatile WordListDao wordListDao;
   public volatile ReadResponseDao readResponseDao;
   public volatile MultipleChoiceDao multipleChoiceDao;

   // Static access to protected RoomDatabase state for code outside its class hierarchy
   public static List getCallbacks(PaxRoomDatabase_Impl database) {
      return database.mCallbacks;
   }

   public static List getCallbackList(PaxRoomDatabase_Impl database) {
      return database.mCallbacks;
   }

   /**
    * Replaces the protected mDatabase handle of the given instance with the supplied SQLite
    * database.
    */
   public static void setDatabase(PaxRoomDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
      database.mDatabase = sqliteDatabase;
   }

   public static List getRegisteredCallbacks(PaxRoomDatabase_Impl database) {
      return database.mCallbacks;
   }

   /**
    * Starts the invalidation tracker on the given SQLite database through RoomDatabase's internal
    * hook.
    */
   public static void initInvalidationTracker(PaxRoomDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
      database.internalInitInvalidationTracker(sqliteDatabase);
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // OpenHelperCallback gets this database so it can reach the instance during open.
      // RoomOpenHelper compares the two string arguments with the values recorded in an existing
      // database file, so they must stay in step with the entity list and version.
      RoomOpenHelper helper = new RoomOpenHelper(configuration, new OpenHelperCallback(this), "cbafd8b0c470c3f08438d4c69bb19d28", "d1d8c817597a6593a7cd655f135f8a7f");
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      // The name is the one passed to Room.databaseBuilder ("pax_database"), and the helper is the
      // callback for create, upgrade and open.
      builder = builder.name(configuration.name).callback(helper);
      // The configured factory, not this class, decides which SQLite open helper is actually
      // built.
      return configuration.sqliteOpenHelperFactory.create(builder.build());
   }

   @Override
   public final void clearAllTables() {
      // Throws if called on the main thread, unless the builder allowed main-thread queries;
      // getInstance does not allow them.
      this.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

      try {
         // All deletes run in one transaction, so a failure in any of them rolls back every
         // earlier delete.
         super.beginTransaction();
         // The list must name every entity table; a table missing here would keep its rows after
         // clearAllTables.
         writableDatabase.execSQL("DELETE FROM `word_table`");
         writableDatabase.execSQL("DELETE FROM `book_table`");
         writableDatabase.execSQL("DELETE FROM `book_part_content_table`");
         writableDatabase.execSQL("DELETE FROM `pax_local_doc_table`");
         writableDatabase.execSQL("DELETE FROM `pax_local_doc_content_table`");
         writableDatabase.execSQL("DELETE FROM `pax_reading_comprehension_table`");
         writableDatabase.execSQL("DELETE FROM `pax_cloze_table`");
         writableDatabase.execSQL("DELETE FROM `pax_passage_correction_table`");
         writableDatabase.execSQL("DELETE FROM `pax_translate_exam_table`");
         writableDatabase.execSQL("DELETE FROM `pax_multiple_choice_table`");
         writableDatabase.execSQL("DELETE FROM `pax_listening_table`");
         writableDatabase.execSQL("DELETE FROM `word_list_table`");
         writableDatabase.execSQL("DELETE FROM `read_response_table`");
         // This is reached only if all 13 deletes succeed. Otherwise endTransaction rolls back.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs even after a failed delete. The full checkpoint moves WAL contents into the main
         // file before VACUUM shrinks it.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
         // transaction is still open.
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because the schema declares no FTS shadow tables and no views.
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // These names must match the entity table names, or observers of a table are never notified
      // of its changes.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"word_table", "book_table", "book_part_content_table", "pax_local_doc_table", "pax_local_doc_content_table", "pax_reading_comprehension_table", "pax_cloze_table", "pax_passage_correction_table", "pax_translate_exam_table", "pax_multiple_choice_table", "pax_listening_table", "word_list_table", "read_response_table"});
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // The database has no auto-migrations, so schema changes between versions rely on manual
      // migrations.
      return new ArrayList();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // Each DAO maps to an empty list, meaning none of them needs a type converter instance
      // supplied at build time.
      List none = Collections.EMPTY_LIST;
      converters.put(ReadResponseDao.class, none);
      converters.put(BookDao.class, none);
      converters.put(LocalDocDao.class, none);
      converters.put(WordDao.class, none);
      converters.put(ListeningDao.class, none);
      converters.put(ClozeDao.class, none);
      converters.put(MultipleChoiceDao.class, none);
      converters.put(WordListDao.class, none);
      return converters;
   }

   @Override
   public final ClozeDao getClozeDao() {
      // The volatile read returns at once on every call after the first, without taking the lock.
      if (this.clozeDao != null) {
         return this.clozeDao;
      }
      ClozeDao dao;
      // Checking again under the lock ensures two racing first calls create only one ClozeDao.
      synchronized (this) {
         if (this.clozeDao == null) {
            // The DAO receives this database, so all DAOs share its connection, transactions and
            // invalidation tracker.
            this.clozeDao = new ClozeDao(this);
         }
         dao = this.clozeDao;
      }
      return dao;
   }

   @Override
   public final BookDao getBookDao() {
      if (this.bookDao != null) {
         return this.bookDao;
      }
      BookDao dao;
      synchronized (this) {
         // Same once-only creation as getClozeDao, on the same monitor as the other DAO getters.
         if (this.bookDao == null) {
            this.bookDao = new BookDao(this);
         }
         dao = this.bookDao;
      }
      return dao;
   }

   @Override
   public final LocalDocDao getLocalDocDao() {
      if (this.localDocDao != null) {
         return this.localDocDao;
      }
      LocalDocDao dao;
      synchronized (this) {
         if (this.localDocDao == null) {
            this.localDocDao = new LocalDocDao(this);
         }
         dao = this.localDocDao;
      }
      return dao;
   }

   @Override
   public final ListeningDao getListeningDao() {
      if (this.listeningDao != null) {
         return this.listeningDao;
      }
      ListeningDao dao;
      synchronized (this) {
         if (this.listeningDao == null) {
            this.listeningDao = new ListeningDao(this);
         }
         dao = this.listeningDao;
      }
      return dao;
   }

   @Override
   public final MultipleChoiceDao getMultipleChoiceDao() {
      if (this.multipleChoiceDao != null) {
         return this.multipleChoiceDao;
      }
      MultipleChoiceDao dao;
      synchronized (this) {
         // Without the lock, two first calls could each build a MultipleChoiceDao and return
         // different instances.
         if (this.multipleChoiceDao == null) {
            this.multipleChoiceDao = new MultipleChoiceDao(this);
         }
         dao = this.multipleChoiceDao;
      }
      return dao;
   }

   @Override
   public final ReadResponseDao getReadResponseDao() {
      if (this.readResponseDao != null) {
         return this.readResponseDao;
      }
      ReadResponseDao dao;
      synchronized (this) {
         if (this.readResponseDao == null) {
            this.readResponseDao = new ReadResponseDao(this);
         }
         dao = this.readResponseDao;
      }
      return dao;
   }

   @Override
   public final WordDao getWordDao() {
      if (this.wordDao != null) {
         return this.wordDao;
      }
      WordDao dao;
      synchronized (this) {
         if (this.wordDao == null) {
            this.wordDao = new WordDao(this);
         }
         dao = this.wordDao;
      }
      return dao;
   }

   @Override
   public final WordListDao getWordListDao() {
      if (this.wordListDao != null) {
         return this.wordListDao;
      }
      WordListDao dao;
      synchronized (this) {
         // Also locks on this database object, so only one DAO getter at a time can take this slow
         // path.
         if (this.wordListDao == null) {
            this.wordListDao = new WordListDao(this);
         }
         dao = this.wordListDao;
      }
      return dao;
   }
}
