/*
 * Turns each kind of exam entity into a row of its own SQLite table for Room inserts. One adapter
 * instance serves one table, chosen by entityKind at construction. createQuery returns the INSERT
 * OR REPLACE text for that table, and bind fills its placeholders from the entity in the same
 * column order. Room compiles the query once and calls bind for each entity passed to insert, so
 * the two switches must stay in step for every kind. Nullable text columns get SQL NULL, list
 * columns become a string, and examInfo is always bound through AppHelper.toJsonExamInfo.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;
import com.mobile.shannon.pax.entity.exam.ClozeEntity;
import com.mobile.shannon.pax.entity.exam.ListeningEntity;
import com.mobile.shannon.pax.entity.exam.ListeningNode;
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity;
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity;
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity;
import com.mobile.shannon.pax.entity.exam.PassageCorrectionPartInfo;
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity;
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionHighlightSentence;
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity;
import com.mobile.shannon.pax.entity.exam.TranslateExamPartInfo;

import app.helper.AppHelper;

import java.util.Collection;
import java.util.List;

public final class ExamEntityInsertionAdapter extends EntityInsertionAdapter {
  // Selects the exam table: 0 reading comprehension, 1 cloze, 2 passage correction,
  // 3 multiple choice, 4 listening, otherwise translate exam
  public final int entityKind;
  public final ExamDao dao;

  /**
   * Room calls this once per entity, with the statement already compiled from createQuery. Indexes
   * are 1-based and must match that query's column list. The entity is cast to the type for
   * entityKind, so passing a different exam type throws ClassCastException.
   */
  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
    switch (this.entityKind) {
      case 0:
        ReadingComprehensionEntity entityExam = (ReadingComprehensionEntity) entity;
        // The id is bound with bindString and has no null guard, so every entity must carry a
        // non-null id, because Android's statement rejects a null in bindString.
        supportSQLiteStatement.bindString(1, entityExam.getId());
        // Each nullable text column follows the same pattern: a null getter value becomes SQL
        // NULL, and otherwise the string itself is bound.
        if (entityExam.getTitleEn() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, entityExam.getTitleEn());
        }
        if (entityExam.getTitleZh() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, entityExam.getTitleZh());
        }
        if (entityExam.getContent() == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindString(4, entityExam.getContent());
        }
        AppHelper appHelper = this.dao.cache;
        List<MultipleChoiceQuestionEntity> questions = entityExam.getQuestions();
        Collection collection = (Collection) questions;
        // A null or empty question list is stored as an empty string and is not passed to a_2.m,
        // so null and empty lists end up as the same stored value, "".
        supportSQLiteStatement.bindString(5, (collection == null || collection.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", questions));
        List<ReadingComprehensionHighlightSentence> underlineSentenceIndex = entityExam.getUnderline_sentence_index();
        Collection collection1 = (Collection) underlineSentenceIndex;
        supportSQLiteStatement.bindString(6, (collection1 == null || collection1.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", underlineSentenceIndex));
        if (entityExam.getSubject() == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, entityExam.getSubject());
        }
        if (entityExam.getHint() == null) {
          supportSQLiteStatement.bindNull(8);
        } else {
          supportSQLiteStatement.bindString(8, entityExam.getHint());
        }
        // examInfo is bound with bindString directly, so AppHelper.toJsonExamInfo must return a
        // non-null string for every entity, including one whose exam info is null.
        supportSQLiteStatement.bindString(9, AppHelper.toJsonExamInfo(entityExam.getExamInfo()));
        return;
      case 1:
        // Cloze rows have 11 columns. choices, answers and analysis go through
        // AppHelper.toJsonList with no empty check, while choices1, a list of string lists, gets
        // the same empty-to-"" rule as the other list columns.
        ClozeEntity entityExam1 = (ClozeEntity) entity;
        supportSQLiteStatement.bindString(1, entityExam1.getId());
        if (entityExam1.getTitleEn() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, entityExam1.getTitleEn());
        }
        if (entityExam1.getTitleZh() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, entityExam1.getTitleZh());
        }
        if (entityExam1.getContent() == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindString(4, entityExam1.getContent());
        }
        AppHelper appHelper2 = this.dao.cache;
        supportSQLiteStatement.bindString(5, AppHelper.toJsonList(entityExam1.getChoices()));
        List<List<String>> choices1 = entityExam1.getChoices1();
        Collection collection2 = (Collection) choices1;
        supportSQLiteStatement.bindString(6, (collection2 == null || collection2.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", choices1));
        supportSQLiteStatement.bindString(7, AppHelper.toJsonList(entityExam1.getAnswers()));
        supportSQLiteStatement.bindString(8, AppHelper.toJsonList(entityExam1.getAnalysis()));
        // Subject and hint sit at indexes 9 and 10 here, two later than in the reading table (7
        // and 8), because this table has four list columns before them instead of two.
        if (entityExam1.getSubject() == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, entityExam1.getSubject());
        }
        if (entityExam1.getHint() == null) {
          supportSQLiteStatement.bindNull(10);
        } else {
          supportSQLiteStatement.bindString(10, entityExam1.getHint());
        }
        supportSQLiteStatement.bindString(11, AppHelper.toJsonExamInfo(entityExam1.getExamInfo()));
        return;
      case 2:
        // Passage correction has no content column, so its nodes list takes index 4 and the row
        // ends with examInfo at 7.
        PassageCorrectionEntity entityExam2 = (PassageCorrectionEntity) entity;
        supportSQLiteStatement.bindString(1, entityExam2.getId());
        if (entityExam2.getTitleEn() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, entityExam2.getTitleEn());
        }
        if (entityExam2.getTitleZh() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, entityExam2.getTitleZh());
        }
        AppHelper appHelper3 = this.dao.cache;
        List<PassageCorrectionPartInfo> nodes = entityExam2.getNodes();
        Collection collection3 = (Collection) nodes;
        supportSQLiteStatement.bindString(4, (collection3 == null || collection3.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", nodes));
        if (entityExam2.getSubject() == null) {
          supportSQLiteStatement.bindNull(5);
        } else {
          supportSQLiteStatement.bindString(5, entityExam2.getSubject());
        }
        if (entityExam2.getHint() == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, entityExam2.getHint());
        }
        supportSQLiteStatement.bindString(7, AppHelper.toJsonExamInfo(entityExam2.getExamInfo()));
        return;
      case 3:
        // Multiple choice uses the same seven-column layout as passage correction, with questions
        // in place of nodes at index 4.
        MultipleChoiceEntity entityExam3 = (MultipleChoiceEntity) entity;
        supportSQLiteStatement.bindString(1, entityExam3.getId());
        if (entityExam3.getTitleEn() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, entityExam3.getTitleEn());
        }
        if (entityExam3.getTitleZh() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, entityExam3.getTitleZh());
        }
        AppHelper appHelper4 = this.dao.cache;
        List<MultipleChoiceQuestionEntity> questions2 = entityExam3.getQuestions();
        Collection collection4 = (Collection) questions2;
        supportSQLiteStatement.bindString(4, (collection4 == null || collection4.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", questions2));
        if (entityExam3.getSubject() == null) {
          supportSQLiteStatement.bindNull(5);
        } else {
          supportSQLiteStatement.bindString(5, entityExam3.getSubject());
        }
        if (entityExam3.getHint() == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, entityExam3.getHint());
        }
        supportSQLiteStatement.bindString(7, AppHelper.toJsonExamInfo(entityExam3.getExamInfo()));
        return;
      case 4:
        // Listening rows bind a single title and an audio string instead of titleEn and titleZh,
        // so index 3 is audio here.
        ListeningEntity entityExam4 = (ListeningEntity) entity;
        supportSQLiteStatement.bindString(1, entityExam4.getId());
        if (entityExam4.getTitle() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, entityExam4.getTitle());
        }
        if (entityExam4.getAudio() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, entityExam4.getAudio());
        }
        AppHelper appHelper5 = this.dao.cache;
        List<ListeningNode> nodes2 = entityExam4.getNodes();
        Collection collection5 = (Collection) nodes2;
        supportSQLiteStatement.bindString(4, (collection5 == null || collection5.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", nodes2));
        if (entityExam4.getSubject() == null) {
          supportSQLiteStatement.bindNull(5);
        } else {
          supportSQLiteStatement.bindString(5, entityExam4.getSubject());
        }
        if (entityExam4.getHint() == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, entityExam4.getHint());
        }
        supportSQLiteStatement.bindString(7, AppHelper.toJsonExamInfo(entityExam4.getExamInfo()));
        return;
      // Any entityKind other than 0 to 4, for example 5 or -1, lands here and the entity is cast
      // to TranslateExamEntity, matching the default branch of createQuery.
      default:
        TranslateExamEntity entityExam5 = (TranslateExamEntity) entity;
        supportSQLiteStatement.bindString(1, entityExam5.getId());
        if (entityExam5.getTitle() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, entityExam5.getTitle());
        }
        AppHelper appHelper6 = this.dao.cache;
        List<TranslateExamPartInfo> questions3 = entityExam5.getQuestions();
        Collection collection6 = (Collection) questions3;
        // Translate rows have only one title column, so the question list moves up to index 3 and
        // examInfo ends at 6.
        supportSQLiteStatement.bindString(3, (collection6 == null || collection6.isEmpty()) ? "" : androidx.collection.a_2.m("toJson(...)", questions3));
        if (entityExam5.getSubject() == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindString(4, entityExam5.getSubject());
        }
        if (entityExam5.getHint() == null) {
          supportSQLiteStatement.bindNull(5);
        } else {
          supportSQLiteStatement.bindString(5, entityExam5.getHint());
        }
        supportSQLiteStatement.bindString(6, AppHelper.toJsonExamInfo(entityExam5.getExamInfo()));
        return;
    }
  }

  /**
   * Returns the SQL that Room compiles for this adapter. The placeholder count equals the column
   * count, for example 11 for cloze and 6 for translate exams, and it must match the highest index
   * that bind uses.
   */
  @Override
  public final String createQuery() {
    switch (this.entityKind) {
      case 0:
        // With INSERT OR REPLACE, a uniqueness conflict with an existing row makes SQLite delete
        // the old row and insert the new one, so saving an exam again overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `pax_reading_comprehension_table` (`id`,`titleEn`,`titleZh`,`content`,`questions`,`underline_sentence_index`,`subject`,`hint`,`examInfo`) VALUES (?,?,?,?,?,?,?,?,?)";
      case 1:
        return "INSERT OR REPLACE INTO `pax_cloze_table` (`id`,`titleEn`,`titleZh`,`content`,`choices`,`choices1`,`answers`,`analysis`,`subject`,`hint`,`examInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 2:
        return "INSERT OR REPLACE INTO `pax_passage_correction_table` (`id`,`titleEn`,`titleZh`,`nodes`,`subject`,`hint`,`examInfo`) VALUES (?,?,?,?,?,?,?)";
      case 3:
        return "INSERT OR REPLACE INTO `pax_multiple_choice_table` (`id`,`titleEn`,`titleZh`,`questions`,`subject`,`hint`,`examInfo`) VALUES (?,?,?,?,?,?,?)";
      case 4:
        return "INSERT OR REPLACE INTO `pax_listening_table` (`id`,`title`,`audio`,`nodes`,`subject`,`hint`,`examInfo`) VALUES (?,?,?,?,?,?,?)";
      default:
        return "INSERT OR REPLACE INTO `pax_translate_exam_table` (`id`,`title`,`questions`,`subject`,`hint`,`examInfo`) VALUES (?,?,?,?,?,?)";
    }
  }

  /**
   * The kind is final, so one instance's query and bind layout can never drift apart after
   * construction.
   */
  public ExamEntityInsertionAdapter(ExamDao examDao, PaxRoomDatabase_Impl paxRoomDatabase_Impl, int i) {
    // Passes the database to Room's base class, which acquires the statement compiled from
    // createQuery.
    super(paxRoomDatabase_Impl);
    this.entityKind = i;
    this.dao = examDao;
  }
}
