/*
 * Shows the paper-check results page. The view binding, the empty view and the list header are
 * built lazily by PaperCheckResultsViewFactory types 0, 1 and 2 respectively. initViews sets a
 * click listener on b, a linear layout on the list c and a refresh listener on d, and initData
 * starts the results coroutine in this activity's scope.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.databinding.ActivityPaperCheckResultsBinding;
import com.mobile.shannon.pax.user.membership.MembershipClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import lazyinit.LazyValue;

public final class PaperCheckResultsActivity extends PaxBaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final String pageTitle = "论文查重结果页";

    public final LazyValue binding = new LazyValue(new PaperCheckResultsViewFactory(this, 0));

    /**
     * Inflated by factory type 1 on first read, with the no-reports title and hint already set.
     */
    public final LazyValue emptyView = new LazyValue(new PaperCheckResultsViewFactory(this, 1));

    public final LazyValue headerView = new LazyValue(new PaperCheckResultsViewFactory(this, 2));

    public PaperCheckResultListAdapter adapter;

    @Override
    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final ActivityPaperCheckResultsBinding getBinding() {
        return (ActivityPaperCheckResultsBinding) this.binding.getValue();
    }

    @Override
    public final ViewBinding getViewBinding() {
        return getBinding();
    }

    @Override
    public final void initData() {
        // The activity itself is the CoroutineScope, so the job runs under that scope; the empty
        // context adds nothing to it, and DEFAULT start schedules the job right away.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> PaperCheckResultsCoroutineKt.paperCheckResultsCoroutine(this, c));
    }

    @Override
    public final void initViews() {
        getBinding().b.setOnClickListener(new MembershipClickListener(5, this));
        RecyclerView recyclerView = getBinding().c;
        // Tells RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().d.setOnRefreshListener(new PaperCheckRefreshListener(this));
    }

}
