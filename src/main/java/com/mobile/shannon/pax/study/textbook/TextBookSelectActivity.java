/*
 * Lists the textbooks of the exercise collection held by StudyDataRepository so that one can be
 * picked. The binding is inflated lazily on first use. initView wires the back button to finish()
 * and fills a vertical list through TextBookSelectAdapter, and item clicks go to a
 * TextBookSelectClickListener that holds the adapter and this activity.
 */
package com.mobile.shannon.pax.study.textbook;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.StudyDataRepository;
import com.mobile.shannon.pax.databinding.ActivityTextbookSelectBinding;
import com.mobile.shannon.pax.entity.exam.ExerciseCollection;
import com.mobile.shannon.pax.entity.file.common.Book;

import java.util.List;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TextBookSelectActivity extends PaxBaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Inflated on the first getValue, so initView and getViewBinding share one binding instance.
     */
    public final Lazy<ActivityTextbookSelectBinding> bindingLazy$delegate = LazyKt.lazy(() -> ActivityTextbookSelectBinding.inflate(getLayoutInflater()));
    public final String pageName = "教材选择页";

    @Override
    public final void initData() {
    }

    @Override
    public final String getPageName() {
        return this.pageName;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (ActivityTextbookSelectBinding) this.bindingLazy$delegate.getValue();
    }

    @Override
    public final void initView() {
        List list;
        Lazy<ActivityTextbookSelectBinding> bindingLazy = this.bindingLazy$delegate;
        ((ActivityTextbookSelectBinding) bindingLazy.getValue()).mBackBtn.setOnClickListener(v -> finish());
        RecyclerView recyclerView = ((ActivityTextbookSelectBinding) bindingLazy.getValue()).mContentList;
        // setHasFixedSize tells RecyclerView that changes to its items do not change its own size,
        // so it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty list is used in place of the list when no collection is set or the collection has no
        // textbook list.
        ExerciseCollection exerciseCollection = StudyDataRepository.INSTANCE.getExerciseCollection();
        if (exerciseCollection == null || (list = exerciseCollection.getTextbooks()) == null) {
            list = Collections.emptyList();
        }
        // The list is captured when the view is built, so later changes to
        // StudyDataRepository.exerciseCollection are not picked up by this adapter.
        BaseQuickAdapter<Book, BaseViewHolder> textBookSelectAdapter = new TextBookSelectAdapter(R.layout.item_textbook_select, list);
        // The listener receives the adapter and this activity, so a tap can be matched to the list
        // built above.
        textBookSelectAdapter.setOnItemClickListener(new TextBookSelectClickListener((TextBookSelectAdapter) textBookSelectAdapter, this));
        recyclerView.setAdapter(textBookSelectAdapter);
    }
}
