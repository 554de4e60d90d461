package com.mobile.shannon.pax.study.textbook;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.R$layout;
import com.mobile.shannon.pax.controllers.ExamApiProvider;
import com.mobile.shannon.pax.databinding.ActivityTextbookSelectBinding;
import com.mobile.shannon.pax.entity.exam.ExerciseCollection;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.user.feedback.FeedbackClickHandler;
import com.mobile.shannon.pax.user.membership.MembershipClickListener;

import java.util.List;

import kotlin.collections.t_2;

import initializer.ViewBindingInitializer;

import z5.h_2;

/**
 * Lists the textbooks of the shared exercise collection for selection. The screen loads nothing
 * itself, so initData is empty.
 */
public final class TextBookSelectActivity extends PaxBaseActivity {
    public static final int DEFAULT_CODE = 0;
    public final h_2 bindingLazy$delegate = new h_2(new ViewBindingInitializer(0, this));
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
        h_2 bindingLazy = this.bindingLazy$delegate;
        ((ActivityTextbookSelectBinding) bindingLazy.getValue()).mBackBtn.setOnClickListener(new MembershipClickListener(11, this));
        RecyclerView recyclerView = ((ActivityTextbookSelectBinding) bindingLazy.getValue()).mContentList;
        // Declares that adapter changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // t_2.a is used in place of the list when no collection is set or the collection has no
        // textbook list.
        ExerciseCollection exerciseCollection = ExamApiProvider.exerciseCollection;
        if (exerciseCollection == null || (list = exerciseCollection.getTextbooks()) == null) {
            list = t_2.a;
        }
        // The list is captured when the view is built, so later changes to
        // ExamApiProvider.exerciseCollection are not picked up by this adapter.
        BaseQuickAdapter<Book, BaseViewHolder> textBookSelectAdapter = new TextBookSelectAdapter(R$layout.item_textbook_select, list);
        textBookSelectAdapter.setOnItemClickListener(new FeedbackClickHandler(8, textBookSelectAdapter, this));
        recyclerView.setAdapter(textBookSelectAdapter);
    }
}
