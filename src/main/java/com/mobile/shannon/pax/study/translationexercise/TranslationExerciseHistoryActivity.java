/*
 * Builds the history page and keeps its data current. initView wires the buttons, the tag and
 * language labels and pull-to-refresh. initData turns on the refresh spinner and launches
 * loadHistory with the activity as coroutine scope. onResume calls initData again unless a refresh
 * is already showing, so the list reloads each time the page returns to the front. The binding and
 * the empty view come lazily from HistoryViewFactory.
 */
package com.mobile.shannon.pax.study.translationexercise;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.controllers.PaxPrefs;
import com.mobile.shannon.pax.databinding.ActivityTranslationExerciseHistoryBinding;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shows the translation exercise history, filtered by tag and by language. The tag filter starts
 * at "ALL" and the language starts from PaxPrefs.
 */
public final class TranslationExerciseHistoryActivity extends PaxBaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Inflated on the first getBinding(), and every view access in this class goes through it.
     */
    public final Lazy bindingLazy$delegate = LazyKt.lazy(new HistoryViewFactory(this, 0));
    public String filter = "ALL";
    public String language;
    /**
     * Created only when first read, by HistoryViewFactory kind 1.
     */
    public final Lazy emptyViewLazy$delegate = LazyKt.lazy(new HistoryViewFactory(this, 1));
    public TranslationExerciseHistoryAdapter adapter;
    public final String pageName = "翻译练习记录页";

    public TranslationExerciseHistoryActivity() {
        // Read once at construction, so a later change to the preference does not reach this field
        // while the page lives.
        this.language = PaxPrefs.INSTANCE.getTranslationExerciseLanguage();
    }

    public final ActivityTranslationExerciseHistoryBinding getBinding() {
        return (ActivityTranslationExerciseHistoryBinding) this.bindingLazy$delegate.getValue();
    }

    /** What the history's load sends beside the language: the tag filter. */
    public final String getTranslationExerciseParams() {
        return this.filter;
    }

    @Override
    public final void initData() {
        // The spinner goes on before the launch, so an onResume that arrives while it is showing
        // skips starting a second load.
        getBinding().mSwipeRefreshLayout.setRefreshing(true);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> HistoryJobsKt.loadHistory(this, c));
    }

    @Override
    public final void initView() {
        getBinding().mBackBtn.setOnClickListener(new HistoryClickListener(this, 0));
        getBinding().mClearBtn.setOnClickListener(new HistoryClickListener(this, 1));
        getBinding().mGrammarCheckTv.setOnClickListener(new HistoryClickListener(this, 2));
        // The labels are set once here from the current filter and language.
        getBinding().mTagTv.setText(TranslationExerciseOptions.tagLabel(this, this.filter));
        getBinding().mTagBtn.setOnClickListener(new HistoryClickListener(this, 3));
        getBinding().mLanguageTv.setText(TranslationExerciseOptions.languageLabel(this, this.language));
        getBinding().mLanguageBtn.setOnClickListener(new HistoryClickListener(this, 4));
        RecyclerView recyclerView = getBinding().mContentList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A pull-to-refresh is handled by HistoryRefreshListener, which holds this activity.
        getBinding().mSwipeRefreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
    }

    @Override
    public final String getPageName() {
        return this.pageName;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return getBinding();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!getBinding().mSwipeRefreshLayout.isRefreshing()) {
            initData();
        }
    }
}
