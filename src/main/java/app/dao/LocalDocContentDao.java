package app.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

import kotlin.coroutines.Continuation;

import app.helper.AppHelper;

/**
 * The local documents' text rows (pax_local_doc_content_table): the merged LocalDataStore's database
 * form (moved out; its other roles wait there), the contentDao of the document store. RoomTask's
 * kinds 4 to 6 run on it: the row of a localId read, kept, deleted.
 */
public final class LocalDocContentDao {
  public Object owner;
  public Object renderer;
  public Object input;
  public Object output;

  public LocalDocContentDao(PaxRoomDatabase_Impl database) {
    this.input = new AppHelper(6);
    this.owner = database;
    this.renderer = new RoomInsertionAdapter(this, database, 1);
    new DeleteOrUpdateAdapter(database, 9);
    new EntityUpdateAdapter(this, database, 1);
    this.output = new DeleteQueryStatement(database, 9);
    new DeleteQueryStatement(database, 10);
  }

    public Object getLocalDocContent(String localId, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pax_local_doc_content_table WHERE localId == ?", 1);
      query.bindString(1, localId);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      RoomTask roomTask = new RoomTask(4, this, query);
      // false runs the query outside a transaction. The signal lets coroutine cancellation stop
      // it.
      return CoroutinesRoom.execute((PaxRoomDatabase_Impl)this.owner, false, cancellationSignal, roomTask, continuation);
    }

  // The fields by the names RoomTask reads them.
  public PaxRoomDatabase_Impl getDatabase() {
    return (PaxRoomDatabase_Impl) owner;
  }

  public RoomInsertionAdapter getInsertAdapter() {
    return (RoomInsertionAdapter) renderer;
  }

  public DeleteQueryStatement getSharedStatement() {
    return (DeleteQueryStatement) output;
  }
}
