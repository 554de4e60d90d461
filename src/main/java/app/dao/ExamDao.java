/*
 * Holds the Room statement objects for one database. There are six insertion adapters built with
 * kinds 0 to 5, six delete-or-update adapters and six query statements, and each object learns its
 * role from the kind number it receives. An AppHelper built with 5 is kept as cache. Everything is
 * created eagerly in the constructor and uses the same database.
 */
package app.dao;

import app.helper.AppHelper;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

public final class ExamDao {
    public final AppHelper cache;
    public final ExamEntityInsertionAdapter bookDao;
    public final DeleteOrUpdateAdapter clearStatement;
    public final ExamEntityInsertionAdapter docDao;
    public final DeleteOrUpdateAdapter deleteStatement;
    public final PaxRoomDatabase_Impl database;
    public final DeleteOrUpdateAdapter insertStatement;
    public final ExamEntityInsertionAdapter noteDao;
    public final ExamEntityInsertionAdapter partDao;
    public final ExamEntityInsertionAdapter shelfDao;
    public final DeleteOrUpdateAdapter touchStatement;
    public final ExamEntityInsertionAdapter userDao;
    public final DeleteOrUpdateAdapter updateStatement;
    // Deletes a translate exam (kind 5).
    public final DeleteOrUpdateAdapter translateStatement;
    public final DeleteQueryStatement countQuery;
    public final DeleteQueryStatement existsQuery;
    public final DeleteQueryStatement listQuery;
    public final DeleteQueryStatement maxQuery;
    public final DeleteQueryStatement minQuery;
    public final DeleteQueryStatement sumQuery;

    public ExamDao(PaxRoomDatabase_Impl database) {
        this.cache = new AppHelper(5);
        this.database = database;
        // this is handed to the insertion adapters while the constructor is still running. Any
        // field assigned after this line is still null if an adapter reads it during its own
        // construction.
        this.bookDao = new ExamEntityInsertionAdapter(this, database, 0);
        this.partDao = new ExamEntityInsertionAdapter(this, database, 1);
        this.docDao = new ExamEntityInsertionAdapter(this, database, 2);
        this.noteDao = new ExamEntityInsertionAdapter(this, database, 3);
        this.userDao = new ExamEntityInsertionAdapter(this, database, 4);
        this.shelfDao = new ExamEntityInsertionAdapter(this, database, 5);
        // The kinds here go 6, 7, 8 and then 3, 4, 5, so a field's kind does not follow
        // declaration order. Keep each field name paired with its number.
        this.clearStatement = new DeleteOrUpdateAdapter(database, 6);
        this.updateStatement = new DeleteOrUpdateAdapter(database, 7);
        this.deleteStatement = new DeleteOrUpdateAdapter(database, 8);
        this.insertStatement = new DeleteOrUpdateAdapter(database, 3);
        this.touchStatement = new DeleteOrUpdateAdapter(database, 4);
        this.translateStatement = new DeleteOrUpdateAdapter(database, 5);
        // Query statements take kinds 3 through 8, in the order count, sum, exists, max, min,
        // list.
        this.countQuery = new DeleteQueryStatement(database, 3);
        this.sumQuery = new DeleteQueryStatement(database, 4);
        this.existsQuery = new DeleteQueryStatement(database, 5);
        this.maxQuery = new DeleteQueryStatement(database, 6);
        this.minQuery = new DeleteQueryStatement(database, 7);
        this.listQuery = new DeleteQueryStatement(database, 8);
    }

    /** The translate exam's insert (kind 5), as RoomTask's kind 3 names it. */
    public ExamEntityInsertionAdapter getExamInsertAdapter() {
        // Returns the same object as the shelfDao field.
        return shelfDao;
    }

    /** The database, as the exam writer names it. */
    public PaxRoomDatabase_Impl getDb() {
        return database;
    }
}
