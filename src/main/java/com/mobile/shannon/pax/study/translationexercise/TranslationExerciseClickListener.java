/*
 * Handles the clicks on the translation exercise page, with kind picking the action. The actions
 * are leaving the page, copying the title, source text or typed translation, picking a tag or
 * language, submitting, toggling the suggested answer, showing the answer-comments dialog, opening
 * the history, reloading through initData and clearing the input. Each action reads the activity's
 * binding views at click time. Submitting and loading the suggested answer run as coroutines
 * launched with the activity as scope.
 */
package com.mobile.shannon.pax.study.translationexercise;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.appfunc.AppUtils;
import com.mobile.shannon.pax.entity.comment.CommentListResponse;
import com.mobile.shannon.pax.entity.study.ExamHelper;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TranslationExerciseClickListener implements View.OnClickListener {
    public final TranslationExerciseActivity activity;
    public final int kind;

    public TranslationExerciseClickListener(TranslationExerciseActivity translationExerciseActivity, int i) {
        this.kind = i;
        this.activity = translationExerciseActivity;
    }

    @Override
    public final void onClick(View view) {
        TranslationExerciseActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                activity.finish();
                return;
            }
            case 1: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                CharSequence text = activity.getBinding().mTitleTv.getText();
                // Nothing is copied or announced when the title is null or blank.
                if (text != null && !StringsKt.isBlank(text)) {
                    AppUtils.INSTANCE.copyToClipboard(activity, activity.getBinding().mTitleTv.getText().toString());
                    SharedPrefsUtils.INSTANCE.showToast(activity.getString(R.string.copy_exercise_hint));
                }
                return;
            }
            case 2: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                // The current filter goes to pickTag along with an ExerciseOptionCallback of kind
                // 1. The language pick below passes the current language with kind 2.
                TranslationExerciseOptions.pickTag(activity, activity.filter, new ExerciseOptionCallback(activity, 1));
                return;
            }
            case 3: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                TranslationExerciseOptions.pickLanguage(activity, activity.language, new ExerciseOptionCallback(activity, 2));
                return;
            }
            case 4:
                // Without a loaded exercise the click does nothing at all, and the keyboard stays
                // as it is.
                if (activity.exercise != null) {
                    // The text is read once here, and that same value is handed to the submit
                    // coroutine.
                    String translation = String.valueOf(activity.getBinding().mTranslationEt.getText());
                    if (StringsKt.isBlank(translation)) {
                        SharedPrefsUtils.INSTANCE.showToast(activity.getString(R.string.please_input_translation));
                    } else {
                        // The submit button is disabled before the launch, so taps while it stays
                        // disabled start no further submissions.
                        activity.getBinding().mSubmitBtn.setEnabled(false);
                        BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, c) -> SubmitTranslationJobKt.submitTranslation(activity, translation, c));
                    }
                    // The field loses focus and the keyboard hides in both outcomes, including the
                    // empty-input toast.
                    activity.getBinding().mTranslationEt.clearFocus();
                    KeyboardUtils.hideSoftInput(activity.getBinding().mTranslationEt);
                }
                return;
            case 5: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                // The layout is set to GONE (8) when isSuggestedAnswerVisible() returns true and
                // to VISIBLE (0) otherwise. The label and the load below call
                // isSuggestedAnswerVisible() again, after this change.
                activity.getBinding().mSuggestedAnswerLayout.setVisibility(activity.isSuggestedAnswerVisible() ? 8 : 0);
                activity.getBinding().mCheckAnswerTv.setText(activity.isSuggestedAnswerVisible()
                        ? activity.getString(R.string.hide_suggested_answer)
                        : activity.getString(R.string.check_suggested_answer));
                if (activity.isSuggestedAnswerVisible()) {
                    // A load is launched only when isSuggestedAnswerVisible() returns true at this
                    // point, and each such click launches a new one.
                    BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, c) -> LoadSuggestedAnswerJobKt.loadSuggestedAnswer(activity, c));
                }
                return;
            }
            case 6: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                ExamHelper helper = ExamHelper.INSTANCE;
                String title = activity.getString(R.string.guoyou_answer);
                CommentListResponse commentListResponse = activity.commentListResponse;
                // With no commentListResponse the dialog gets a null list rather than an empty
                // one. Comment changes come back through TranslationCommentChangeCallback.
                helper.showGuoyouAnswerDialog(activity, title,
                        commentListResponse != null ? commentListResponse.getCommentList() : null,
                        new TranslationCommentChangeCallback(activity));
                return;
            }
            case 7: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                if (activity != null) {
                    // Opens the history page on top of this one, and this activity is not
                    // finished.
                    activity.startActivity(new Intent(activity, TranslationExerciseHistoryActivity.class));
                }
                return;
            }
            case 8: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                // Kinds 8 and 9 both reload the page through initData.
                activity.initData();
                return;
            }
            case 9: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                activity.initData();
                return;
            }
            case 10: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                // Only the input field is cleared, and the submit button and any shown answer are
                // left as they are.
                activity.getBinding().mTranslationEt.setText("");
                return;
            }
            case 11: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                CharSequence text = activity.getBinding().mSourceTextTv.getText();
                // The source text is copied under the same rule as the title: skipped when null or
                // blank.
                if (text != null && !StringsKt.isBlank(text)) {
                    AppUtils.INSTANCE.copyToClipboard(activity, activity.getBinding().mSourceTextTv.getText().toString());
                    SharedPrefsUtils.INSTANCE.showToast(activity.getString(R.string.copy_exercise_hint));
                }
                return;
            }
            default: {
                int defaultCode = TranslationExerciseActivity.DEFAULT_CODE;
                // Every kind from 12 upward lands here. It copies the typed text, or asks for
                // input when it is blank.
                if (!StringsKt.isBlank(String.valueOf(activity.getBinding().mTranslationEt.getText()))) {
                    // The field is read again for the copy instead of reusing the text that was
                    // checked above.
                    AppUtils.INSTANCE.copyToClipboard(activity, String.valueOf(activity.getBinding().mTranslationEt.getText()));
                    SharedPrefsUtils.INSTANCE.showToast(activity.getString(R.string.copy_your_translation_hint));
                } else {
                    SharedPrefsUtils.INSTANCE.showToast(activity.getString(R.string.please_input_translation));
                }
                return;
            }
        }
    }
}
