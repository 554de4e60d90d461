/*
 * Supplies Room with the SQL and the parameter binding for deleting or updating single entities,
 * with kind picking both the table query and how an object is bound. Room compiles createQuery
 * once per adapter and then calls bind for each entity, so the two switches must agree: a kind's
 * bind must fill exactly the placeholders its query declares, in the same order. Each kind expects
 * one entity class, and passing another one throws ClassCastException at the cast in bind.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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

public final class DeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Fixed at construction because the compiled query is reused for the adapter's lifetime; any
     * value other than 0 to 13 selects the word-list delete.
     */
    public final int kind;

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Delete kinds bind only the entity's key to placeholder 1.
        switch (this.kind) {
            case 0:
                statement.bindString(1, ((Book) obj).getBookId());
                return;
            case 1:
                statement.bindString(1, ((BookPartContent) obj).getPartId());
                return;
            case 2:
                // Update of a book part: placeholders 1 and 2 get the new id and content, and
                // placeholder 3 gets the WHERE key. Both ids come from getPartId, so the id is
                // rewritten to itself; for example, part "p1" runs SET id='p1', content=... WHERE
                // id='p1'.
                BookPartContent bookPartContent = (BookPartContent) obj;
                statement.bindString(1, bookPartContent.getPartId());
                statement.bindString(2, bookPartContent.getContent());
                statement.bindString(3, bookPartContent.getPartId());
                return;
            case 3:
                statement.bindString(1, ((MultipleChoiceEntity) obj).getId());
                return;
            case 4:
                statement.bindString(1, ((ListeningEntity) obj).getId());
                return;
            case 5:
                statement.bindString(1, ((TranslateExamEntity) obj).getId());
                return;
            case 6:
                statement.bindString(1, ((ReadingComprehensionEntity) obj).getId());
                return;
            case 7:
                statement.bindString(1, ((ClozeEntity) obj).getId());
                return;
            case 8:
                statement.bindString(1, ((PassageCorrectionEntity) obj).getId());
                return;
            case 9:
                statement.bindString(1, ((PaxLocalDocContent) obj).getLocalId());
                return;
            case 10:
                statement.bindString(1, ((PaxLocalDoc) obj).getLocalId());
                return;
            case 11:
                // Full-row update of a local document: placeholders 1 to 15 follow the SET column
                // order in createQuery, and 16 is the WHERE localId, the same value as placeholder
                // 1.
                PaxLocalDoc paxLocalDoc = (PaxLocalDoc) obj;
                statement.bindString(1, paxLocalDoc.getLocalId());
                statement.bindLong(2, paxLocalDoc.getId());
                // A nullable text column gets bindNull when its getter returns null, so the column
                // is stored as SQL NULL instead of as a string.
                if (paxLocalDoc.getUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, paxLocalDoc.getUid());
                }
                statement.bindLong(4, paxLocalDoc.getParentId());
                if (paxLocalDoc.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, paxLocalDoc.getName());
                }
                if (paxLocalDoc.getPreviewString() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, paxLocalDoc.getPreviewString());
                }
                if (paxLocalDoc.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, paxLocalDoc.getType());
                }
                if (paxLocalDoc.getContent() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, paxLocalDoc.getContent());
                }
                // Numeric fields, including the dirty and editing flags, are bound as longs.
                statement.bindLong(9, paxLocalDoc.getUsn());
                statement.bindLong(10, paxLocalDoc.getNameDirty());
                statement.bindLong(11, paxLocalDoc.getContentDirty());
                statement.bindLong(12, paxLocalDoc.getEditing());
                statement.bindLong(13, paxLocalDoc.getCreateTime());
                statement.bindLong(14, paxLocalDoc.getUpdateTime());
                if (paxLocalDoc.getMetadata() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, paxLocalDoc.getMetadata());
                }
                statement.bindString(16, paxLocalDoc.getLocalId());
                return;
            case 12:
                statement.bindString(1, ((ReadResponse) obj).getLocalId());
                return;
            case 13:
                statement.bindString(1, ((WordTranslation) obj).getWord());
                return;
            // Every kind not matched above, including negative values, binds a WordList's numeric
            // id.
            default:
                statement.bindLong(1, ((WordList) obj).getId());
                return;
        }
    }

    @Override
    public String createQuery() {
        // Case numbers here mirror those in bind; reordering either switch alone breaks the
        // pairing.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `book_table` WHERE `bookId` = ?";
            case 1:
                return "DELETE FROM `book_part_content_table` WHERE `id` = ?";
            case 2:
                // UPDATE OR ABORT makes a constraint violation, such as a new id that collides
                // with another row, abort the statement and undo its changes.
                return "UPDATE OR ABORT `book_part_content_table` SET `id` = ?,`content` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `pax_multiple_choice_table` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `pax_listening_table` WHERE `id` = ?";
            case 5:
                return "DELETE FROM `pax_translate_exam_table` WHERE `id` = ?";
            case 6:
                return "DELETE FROM `pax_reading_comprehension_table` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `pax_cloze_table` WHERE `id` = ?";
            case 8:
                return "DELETE FROM `pax_passage_correction_table` WHERE `id` = ?";
            case 9:
                return "DELETE FROM `pax_local_doc_content_table` WHERE `localId` = ?";
            case 10:
                return "DELETE FROM `pax_local_doc_table` WHERE `localId` = ?";
            case 11:
                // Sixteen placeholders: fifteen SET values and then the WHERE key, matching kind
                // 11 in bind.
                return "UPDATE OR ABORT `pax_local_doc_table` SET `localId` = ?,`id` = ?,`uid` = ?,`parentId` = ?,`name` = ?,`previewString` = ?,`type` = ?,`content` = ?,`usn` = ?,`nameDirty` = ?,`contentDirty` = ?,`editing` = ?,`createTime` = ?,`updateTime` = ?,`metadata` = ? WHERE `localId` = ?";
            case 12:
                return "DELETE FROM `read_response_table` WHERE `localId` = ?";
            case 13:
                return "DELETE FROM `word_table` WHERE `word` = ?";
            default:
                // Keyed by numeric id, matching the bindLong in bind's default branch.
                return "DELETE FROM `word_list_table` WHERE `id` = ?";
        }
    }
}
