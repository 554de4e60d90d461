package com.mobile.shannon.pax.study.examination.readingcomprehension;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.study.StudyMainFragment;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** A reading paper taken from Study > Exams: its passage, choices, submitted mistakes and shown answers. */
@RunWith(RobolectricTestRunner.class)
public class ReadingComprehensionActivityTest {
  private static PaxApi api() {
    return ApiConfig.getContainer().create(PaxApi.class);
  }

  private static List<String> texts(LinearLayout list) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
    return texts;
  }

  /** Taps choice `choice` of question `question` on its page. */
  private static void choose(ReadingComprehensionActivity exam, int question, int choice) {
    View page = exam.getMQuestionPagerAdapter().getFragments().get(question).requireView();
    ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(choice + 1).performClick();
  }

  private static List<Integer> mistakesOf(String id) throws InterruptedException {
    @SuppressWarnings("unchecked")
    List<ExamInfo> list = (List<ExamInfo>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> api().getExamMistakeList(null, 0, 100, c));
    for (ExamInfo e : list) if (e.getId().equals(id)) return e.getMistake_questions();
    return null;
  }

  @Test
  public void aReadingPaperIsAnsweredAndItsWrongAnswersKeptAsMistakes() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000951");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        api().addStudyBoardRecord(new StudyBoardRequest("exam", "cet6"), c));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null);
    study.getBinding().viewPager.setCurrentItem(1);
    LinearLayout exams = study.getFragments().get(1).requireView().findViewById(R.id.listLayout);
    Backend.await(() -> texts(exams).contains("CET-6"));
    exams.getChildAt(texts(exams).indexOf("CET-6")).performClick();

    ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, Backend.nextStarted(main, ExamListActivity.class)).setup().get();
    Backend.await(() -> texts(list.getBinding().listLayout).contains("CET-6 Reading: Passage One"));
    list.getBinding().listLayout.getChildAt(texts(list.getBinding().listLayout).indexOf("CET-6 Reading: Passage One")).performClick();

    ReadingComprehensionActivity exam = Robolectric.buildActivity(ReadingComprehensionActivity.class,
        Backend.nextStarted(list, ReadingComprehensionActivity.class)).setup().get();
    View root = exam.getWindow().getDecorView();
    Backend.await(() -> {
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      return exam.getMQuestionPagerAdapter() != null && exam.getMQuestionPagerAdapter().getFragments().size() == 2;
    });
    assertEquals(View.VISIBLE, exam.getBinding().scrollView.getVisibility());
    assertEquals("Bees visit flowers to collect food. While they do so, they carry pollen from one flower to the next, and the plants can make seeds.",
        exam.getBinding().tvContent.getText().toString());

    choose(exam, 0, 1); // right
    choose(exam, 1, 0); // wrong
    exam.getBinding().btnSubmit.performClick();
    Backend.await(() -> {
      try {
        return Arrays.asList(1).equals(mistakesOf("rc-cet6-1"));
      } catch (InterruptedException e) {
        return false;
      }
    });

    exam.getBinding().tvShowAnswer.performClick();
    assertEquals("Hide answers", exam.getBinding().tvShowAnswer.getText().toString());
    assertEquals("QUESTION_INDICATOR_ERROR", exam.mIndicatorInfoList.get(1).getType());
  }
}
