package testsupport;

import android.widget.LinearLayout;
import android.widget.TextView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import androidx.fragment.app.Fragment;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.study.home.ExamFragment;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.study.StudyMainFragment;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way to an exam: Study > Exams, the exams of a tag on the study board, their list. */
public final class Exams {
  public static PaxApi api() {
    return ApiConfig.getContainer().create(PaxApi.class);
  }

  /** The texts of a list of text rows. */
  public static List<String> texts(LinearLayout list) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
    return texts;
  }

  /**
   * Signs phone in, puts tag on the study board, taps its row (named row) on Study > Exams and
   * returns the exam list it opens, once it shows exam.
   */
  public static ExamListActivity openList(String phone, String tag, String row, String exam) throws InterruptedException {
    onBoard(phone, "exam", tag);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    ExamFragment exams = (ExamFragment) studyPage(main, 1);
    Backend.await(() -> titles(exams.getAdapter().getData()).contains(row));
    MyWorkFragmentTest.tap(exams.requireView().findViewById(R.id.mExamList), titles(exams.getAdapter().getData()).indexOf(row), false);
    ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, Backend.nextStarted(main, ExamListActivity.class)).setup().get();
    Backend.await(() -> texts(list.getBinding().listLayout).contains(exam));
    return list;
  }

  /** Signs phone in and puts tag on the study board as type ("exam", "listen", …). */
  public static void onBoard(String phone, String type, String tag) throws InterruptedException {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        api().addStudyBoardRecord(new StudyBoardRequest(type, tag), c));
  }

  /** Opens the main screen's Study tab at its sub-tab page; the page's rows. */
  public static Fragment studyPage(MainActivityDomestic main, int page) throws InterruptedException {
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null);
    study.getBinding().viewPager.setCurrentItem(page);
    return study.getFragments().get(page);
  }

  /** The titles of the exams a board list holds. */
  public static List<String> titles(List<ExamTypeEntity> exams) {
    List<String> titles = new ArrayList<>();
    for (ExamTypeEntity exam : exams) titles.add(exam.getTitle());
    return titles;
  }

  /** The mistakes kept for the exam (question numbers), null when it has none. */
  public static List<Integer> mistakesOf(String id) {
    try {
      @SuppressWarnings("unchecked")
      List<ExamInfo> list = (List<ExamInfo>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, c) -> api().getExamMistakeList(null, 0, 100, c));
      for (ExamInfo e : list) if (e.getId().equals(id)) return e.getMistake_questions();
      return null;
    } catch (InterruptedException e) {
      return null;
    }
  }
}
