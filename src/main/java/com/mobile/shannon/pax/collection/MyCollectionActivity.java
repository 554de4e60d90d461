/*
 * Hosts one MyCollectionFragment that shows a folder of the user's collection, and passes activity
 * results and back presses on to it. Callers start it through launch, with or without a folder id.
 * initView calls setupFragment, which reads the folder id and a bookshelf flag from the starting
 * intent, puts them in the fragment's arguments and adds the fragment to the root view. The
 * fragment field is null until setupFragment runs, and both forwarding methods check for that.
 */
package com.mobile.shannon.pax.collection;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.databinding.ActivityMyCollectionBinding;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.entity.doc.PaxFolderType;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MyCollectionActivity extends PaxBaseActivity {
    public static final int COMPANION;
    public final Lazy<ActivityMyCollectionBinding> binding$delegate;
    public MyCollectionFragment fragment;
    public final String title;

    static {
        COMPANION = 0;
    }

    public MyCollectionActivity() {
        title = "我的资料页";
        // ActionDispatcher's kind 6 lines.
        binding$delegate = LazyKt.lazy(() -> ActivityMyCollectionBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyCollectionFragment myCollectionFragment = this.fragment;
        if (myCollectionFragment != null) {
            myCollectionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        MyCollectionFragment myCollectionFragment = this.fragment;
        // Default back handling, which closes the screen, runs only when there is no fragment yet
        // or handleBackPressed returns false; a true result keeps this activity open.
        if (myCollectionFragment == null || !myCollectionFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (ActivityMyCollectionBinding) this.binding$delegate.getValue();
    }

    @Override
    public final String getPageTitle() {
        return this.title;
    }

    @Override
    public final void initView() {
        setupFragment();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsReporter reporter = AnalyticsReporter.INSTANCE;
        // Logged on every resume, so each return to this screen counts as another exposure.
        reporter.logEvent(AnalysisCategory.COLLECTION, AnalysisEvent.MY_COLLECTION_ACTIVITY_EXPOSE);
    }

    public final void setupFragment() {
        FragmentTransaction fragmentTransactionBeginTransaction = getSupportFragmentManager().beginTransaction();
        int i = R.id.mRootView;
        MyCollectionFragment myCollectionFragment = new MyCollectionFragment();
        this.fragment = myCollectionFragment;
        Bundle bundle = new Bundle();
        // Without a KEY_FOLDER_ID extra the fragment gets PaxFolderType.COLLECTION's id, and that
        // is what launch(context, null) leads to, since launch then leaves the extra out. The
        // bookshelf flag defaults to false.
        bundle.putLong("KEY_FOLDER_ID", getIntent().getLongExtra("KEY_FOLDER_ID", PaxFolderType.COLLECTION.getId()));
        bundle.putBoolean("KEY_BOOKSHELF", getIntent().getBooleanExtra("KEY_BOOKSHELF", false));
        myCollectionFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost that this change may be lost on restore.
        fragmentTransactionBeginTransaction.add(i, myCollectionFragment).commitAllowingStateLoss();
    }

    /** Opens the collection at folder folderId (null: the collection folder). */
    public static void launch(android.content.Context context, Long folderId) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        if (folderId != null) {
            intent.putExtra("KEY_FOLDER_ID", folderId.longValue());
        }
        context.startActivity(intent);
    }
}
