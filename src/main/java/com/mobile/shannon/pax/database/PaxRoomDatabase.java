/*
 * Declares the app's Room database: 13 entity tables at schema version 18, with field conversion
 * through Converters. It also declares the DAO getters and a lazily opened process-wide instance.
 * Room.databaseBuilder(...).build() creates the subclass PaxRoomDatabase_Impl, which supplies the
 * table handling and the DAO objects. Callers reach every table through getInstance() followed by
 * one of the DAO getters.
 */
package com.mobile.shannon.pax.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.BookDao;
import app.dao.ClozeDao;
import app.dao.Converters;
import app.dao.ListeningDao;
import app.dao.LocalDocDao;
import app.dao.MultipleChoiceDao;
import app.dao.PaxMigrations;
import app.dao.ReadResponseDao;
import app.dao.WordDao;
import app.dao.WordListDao;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.entity.dictionary.WordTranslation;
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc;
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent;
import com.mobile.shannon.pax.entity.exam.ClozeEntity;
import com.mobile.shannon.pax.entity.exam.ListeningEntity;
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity;
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity;
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity;
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.entity.read.BookPartContent;
import com.mobile.shannon.pax.entity.read.ReadResponse;
import com.mobile.shannon.pax.entity.word.WordList;

/**
 * Converters applies to every entity and DAO of this database. The entity list and version must
 * change together, because Room checks the stored schema against them when it opens the file.
 */
@TypeConverters({Converters.class})
@Database(
   entities = {WordTranslation.class, Book.class, BookPartContent.class, PaxLocalDoc.class, PaxLocalDocContent.class, ReadingComprehensionEntity.class, ClozeEntity.class, PassageCorrectionEntity.class, TranslateExamEntity.class, MultipleChoiceEntity.class, ListeningEntity.class, WordList.class, ReadResponse.class},
   exportSchema = true,
   version = 18
)
public abstract class PaxRoomDatabase extends RoomDatabase {
   public static final PaxMigrations migrations = new PaxMigrations();
   // The field is volatile, so a thread that sees it non-null also sees the fully built database.
   public static volatile PaxRoomDatabase instance;

   // The one database of the app, opened on first use.
   public static PaxRoomDatabase getInstance() {
      // Reading the field once into a local keeps the common path lock-free after the first open.
      PaxRoomDatabase database = instance;
      if (database == null) {
         synchronized (PaxRoomDatabase.class) {
            // The second check inside the lock stops two threads that both saw null from each
            // building a database.
            database = instance;
            if (database == null) {
               // The application context is used, so the database is not tied to any activity.
               // "pax_database" becomes the configuration name that the open helper uses for the
               // file.
               database = Room.databaseBuilder(PaxApplication.getPaxApplication(), PaxRoomDatabase.class, "pax_database").build();
               instance = database;
            }
         }
      }
      return database;
   }

   // Each getter returns one DAO instance per database object, created on first call by the
   // subclass.
   public abstract BookDao getBookDao();

   public abstract LocalDocDao getLocalDocDao();

   public abstract ClozeDao getClozeDao();

   public abstract ListeningDao getListeningDao();

   public abstract WordDao getWordDao();

   public abstract WordListDao getWordListDao();

   public abstract ReadResponseDao getReadResponseDao();

   public abstract MultipleChoiceDao getMultipleChoiceDao();
}
