/*
 * Supplies the values behind the history page's lazy properties.
 * TranslationExerciseHistoryActivity wraps kind 0 as its binding and kind 1 as its empty view, so
 * each of those runs at most once per activity, on the first getValue. Kind 0 looks up every
 * required child in a fixed order and fails fast when one is absent. Kind 1 fills a shared
 * empty-state layout with exercise-record texts. The coroutine launched by the remaining kind uses
 * the activity itself as its scope.
 */
package com.mobile.shannon.pax.study.translationexercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityTranslationExerciseHistoryBinding;
import com.mobile.shannon.pax.util.LanguageUtils;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lazy producers for TranslationExerciseHistoryActivity. Kind 0 inflates and binds the page, kind
 * 1 builds the empty-list view, and any other kind launches the history's clear and returns Unit.
 */
public final class HistoryViewFactory implements Function0<Object> {
    public final int kind;
    public final TranslationExerciseHistoryActivity translationExerciseHistoryActivity;

    public HistoryViewFactory(TranslationExerciseHistoryActivity translationExerciseHistoryActivity, int i) {
        this.kind = i;
        this.translationExerciseHistoryActivity = translationExerciseHistoryActivity;
    }

    @Override
    public final Object invoke() {
        TranslationExerciseHistoryActivity activity = this.translationExerciseHistoryActivity;
        switch (this.kind) {
            case 0: {
                int defaultCode = TranslationExerciseHistoryActivity.DEFAULT_CODE;
                // Inflated with a null parent and without attaching, giving a detached root. The
                // root must be a LinearLayout, as the cast in the return requires.
                View view = activity.getLayoutInflater()
                        .inflate(R.layout.activity_translation_exercise_history, null, false);
                // id always holds the last id looked up, so the message below names the first
                // missing view. With mBackBtn present and mClearBtn absent, it names mClearBtn.
                int id = R.id.mBackBtn;
                ImageView backBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                if (backBtn != null) {
                    id = R.id.mClearBtn;
                    ImageView clearBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (clearBtn != null) {
                        id = R.id.mContentList;
                        RecyclerView contentList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (contentList != null) {
                            id = R.id.mGrammarCheckTv;
                            QuickSandFontTextView grammarCheckTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, id);
                            if (grammarCheckTv != null) {
                                id = R.id.mLanguageBtn;
                                LinearLayoutCompat languageBtn = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                if (languageBtn != null) {
                                    id = R.id.mLanguageTv;
                                    QuickSandFontTextView languageTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, id);
                                    if (languageTv != null) {
                                        id = R.id.mSwipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                        if (swipeRefreshLayout != null) {
                                            id = R.id.mTagBtn;
                                            LinearLayoutCompat tagBtn = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                            if (tagBtn != null) {
                                                id = R.id.mTagTv;
                                                QuickSandFontTextView tagTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, id);
                                                if (tagTv != null) {
                                                    // Reached only when all nine children were found,
                                                    // and they are passed in the order of the binding's
                                                    // constructor.
                                                    return new ActivityTranslationExerciseHistoryBinding((LinearLayout) view,
                                                            backBtn, clearBtn, contentList, grammarCheckTv, languageBtn,
                                                            languageTv, swipeRefreshLayout, tagBtn, tagTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the missing id into its full resource name for the
                // exception message.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int defaultCode = TranslationExerciseHistoryActivity.DEFAULT_CODE;
                // The texts are picked when this view is built, using the Chinese strings when
                // LanguageUtils.INSTANCE.isChinese() is true and the English ones otherwise. A language
                // change after that does not update a view that has already been built.
                View view = View.inflate(activity, R.layout.view_empty, null);
                ((TextView) view.findViewById(R.id.mTitleTv))
                        .setText(LanguageUtils.INSTANCE.isChinese() ? "\u7ec3\u4e60\u8bb0\u5f55\u4e3a\u7a7a"
                                : "No exercise record");
                ((TextView) view.findViewById(R.id.mDescriptionTv))
                        .setText(LanguageUtils.INSTANCE.isChinese()
                                ? "\u76ee\u524d\u6ca1\u6709\u7ec3\u4e60\u8bb0\u5f55" : "There is not any exercise record.");
                return view;
            }
            default: {
                int defaultCode = TranslationExerciseHistoryActivity.DEFAULT_CODE;
                // This kind builds no view. It launches the history's clear and returns Unit, like the
                // other callbacks that return a value.
                BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> HistoryJobsKt.clearHistory(activity, c));
                return Unit.INSTANCE;
            }
        }
    }
}
