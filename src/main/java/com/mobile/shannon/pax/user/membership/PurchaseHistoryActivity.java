/*
 * Lists the user's purchase history. The layout binding and an empty-state view are each built
 * lazily by PurchaseHistoryViewProvider, with index 0 and index 1. initViews wires the back button
 * and the list. loadData starts a coroutine on this activity that runs loadPurchaseHistory.
 */
package com.mobile.shannon.pax.user.membership;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.databinding.ActivityPurchaseHistoryBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;

public final class PurchaseHistoryActivity extends PaxBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public final String pageTitle = "购买记录页";
    public final Lazy binding$delegate;
    public final Lazy emptyView$delegate;

    public PurchaseHistoryActivity() {
        this.binding$delegate = LazyKt.lazy(new PurchaseHistoryViewProvider(this, 0));
        this.emptyView$delegate = LazyKt.lazy(new PurchaseHistoryViewProvider(this, 1));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (ActivityPurchaseHistoryBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void loadData() {
        // Launched with the activity itself as the coroutine scope and the default start mode, so
        // loadData returns without waiting for the history to load.
        BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> PurchaseHistoryLoaderKt.loadPurchaseHistory(this, c));
    }

    @Override
    public final void initViews() {
        ((ActivityPurchaseHistoryBinding) this.binding$delegate.getValue()).mBackBtn.setOnClickListener(new ActionClickListener(0, this));
        RecyclerView recyclerView = ((ActivityPurchaseHistoryBinding) this.binding$delegate.getValue()).mList;
        // Tells RecyclerView that changes to the items do not change the list's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final String getPageTitle() {
        return this.pageTitle;
    }
}
