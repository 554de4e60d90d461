/*
 * Provides the SQL for Room shared statements that empty whole tables, delete single rows or
 * change a few local-document fields, with kind choosing the query. SharedSQLiteStatement compiles
 * createQuery when a statement is first acquired and reuses the compiled statement on later
 * acquire calls, so kind is final and set before any use. Callers bind the ? placeholders in the
 * order they appear in the chosen string.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQueryStatement extends SharedSQLiteStatement {
    public DeleteQueryStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Kinds 0, 2 to 8, 10, 17, 22 and the default take no parameters and empty their table; every
     * other kind needs bindings.
     */
    public final int kind;

    @Override 
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM book_table";
            case 1:
                // SQLite treats == the same as =, so these queries match rows in the same way as
                // the = forms below.
                return "DELETE FROM book_part_content_table WHERE id == ?";
            case 2:
                return "DELETE FROM book_part_content_table";
            case 3:
                return "DELETE FROM pax_reading_comprehension_table";
            case 4:
                return "DELETE FROM pax_cloze_table";
            case 5:
                return "DELETE FROM pax_passage_correction_table";
            case 6:
                return "DELETE FROM pax_multiple_choice_table";
            case 7:
                return "DELETE FROM pax_listening_table";
            case 8:
                return "DELETE FROM pax_translate_exam_table";
            case 9:
                return "DELETE FROM pax_local_doc_content_table WHERE localId == ?";
            case 10:
                return "DELETE FROM pax_local_doc_content_table";
            case 11:
                // Binding order is contentDirty, updateTime, localId; for example, binding 1, 5000
                // and "a" marks row "a" content-dirty with updateTime 5000.
                return "UPDATE pax_local_doc_table SET contentDirty=?, updateTime=? WHERE localId=?";
            case 12:
                // Placeholder 1 is the new localId and placeholder 2 the current one, so the row's
                // key is renamed in place.
                return "UPDATE pax_local_doc_table SET localId=? WHERE localId=?";
            case 13:
                return "UPDATE pax_local_doc_table SET previewString=? WHERE localId=?";
            case 14:
                return "UPDATE pax_local_doc_table SET parentId=? WHERE localId=?";
            case 15:
                return "DELETE FROM pax_local_doc_table WHERE id==?";
            case 16:
                return "DELETE FROM pax_local_doc_table WHERE localId==?";
            case 17:
                return "DELETE FROM pax_local_doc_table";
            case 18:
                return "UPDATE pax_local_doc_table SET name=?, nameDirty=? WHERE id=?";
            case 19:
                return "UPDATE pax_local_doc_table SET name=?, nameDirty=?, usn=? WHERE id=?";
            case 20:
                return "UPDATE pax_local_doc_table SET name=?, nameDirty=?, updateTime=? WHERE localId=?";
            case 21:
                return "DELETE FROM read_response_table WHERE localId == ?";
            case 22:
                return "DELETE FROM read_response_table";
            case 23:
                return "DELETE FROM word_list_table WHERE id == ?";
            // Any kind above 23 lands here and empties word_list_table.
            default:
                return "DELETE FROM word_list_table";
        }
    }
}
