/*
 * Bundles three jobs for BookReadBilingualActivity into one zero-argument Kotlin function object,
 * with the branch fixed by the mode given at construction. Mode 0 inflates the bilingual layout
 * and builds its view binding, throwing if any required child view is absent. Mode 1 reads the
 * jump offset from the launching intent. Every other mode shows the current book's parts if they
 * are loaded, or else shows a loading view and fetches the bilingual book in an IO coroutine. The
 * numbers are arranged differently from BookReadActivityAction, where 0 is the parts check and 1
 * the binding, so the same number means different work in each class.
 */
package com.mobile.shannon.pax.read.bookread;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityBookReadBilingualBinding;
import com.mobile.shannon.pax.databinding.LayoutBookPlayControllerBinding;
import com.mobile.shannon.pax.databinding.LayoutBookReadBottomContainerBinding;
import com.mobile.shannon.pax.databinding.LayoutBookReadSlideDrawerBinding;
import com.mobile.shannon.pax.databinding.LayoutBookReadTopContainerBinding;
import com.mobile.shannon.pax.entity.read.BookPart;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BookReadBilingualActivityAction implements Function0 {
    /**
     * Only 0 and 1 have their own cases; every other value, negative included, takes the
     * parts-loading branch.
     */
    public final int mode;
    public final BookReadBilingualActivity activity;

    public BookReadBilingualActivityAction(BookReadBilingualActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BookReadBilingualActivity bookReadBilingualActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = BookReadBilingualActivity.DEFAULT_FLAG;
                // The root is inflated with a null parent and attachToRoot false, so it comes back
                // detached from any view tree.
                View inflate = bookReadBilingualActivity.getLayoutInflater().inflate(R.layout.activity_book_read_bilingual, null, false);
                // Each lookup passes its id literally, and missingId is set to the same id just
                // before it; keeping the two in step lets the exception below name the view that
                // was null.
                int missingId = R.id.include_bottom;
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.include_bottom);
                if (findChildViewById != null) {
                    // The four include_* children are wrapped in their own sub-bindings; the
                    // remaining five are plain typed views found under the same root.
                    LayoutBookReadBottomContainerBinding bottomBinding = LayoutBookReadBottomContainerBinding.bind(findChildViewById);
                    missingId = R.id.include_play_controller;
                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.include_play_controller);
                    if (findChildViewById2 != null) {
                        LayoutBookPlayControllerBinding playControllerBinding = LayoutBookPlayControllerBinding.bind(findChildViewById2);
                        missingId = R.id.include_slide_drawer;
                        View findChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.include_slide_drawer);
                        if (findChildViewById3 != null) {
                            LayoutBookReadSlideDrawerBinding slideDrawerBinding = LayoutBookReadSlideDrawerBinding.bind(findChildViewById3);
                            missingId = R.id.include_top;
                            View findChildViewById4 = ViewBindings.findChildViewById(inflate, R.id.include_top);
                            if (findChildViewById4 != null) {
                                LayoutBookReadTopContainerBinding topBinding = LayoutBookReadTopContainerBinding.bind(findChildViewById4);
                                missingId = R.id.mContentList;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.mContentList);
                                if (recyclerView != null) {
                                    missingId = R.id.mMainContainer;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.mMainContainer);
                                    if (constraintLayout != null) {
                                        missingId = R.id.mProgressTv;
                                        QuickSandFontTextView quickSandFontTextView = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mProgressTv);
                                        if (quickSandFontTextView != null) {
                                            missingId = R.id.mSlideDrawerLayout;
                                            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(inflate, R.id.mSlideDrawerLayout);
                                            if (drawerLayout != null) {
                                                missingId = R.id.mSlideNavigationView;
                                                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(inflate, R.id.mSlideNavigationView);
                                                if (navigationView != null) {
                                                    // Reached only when all nine children are found; the
                                                    // root cast requires the bilingual layout's root
                                                    // element to be a ConstraintLayout.
                                                    return new ActivityBookReadBilingualBinding((ConstraintLayout) inflate, bottomBinding, playControllerBinding, slideDrawerBinding, topBinding, recyclerView, constraintLayout, quickSandFontTextView, drawerLayout, navigationView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if mProgressTv is absent, the earlier checks pass, missingId stays
                // R.id.mProgressTv, and its resource name is appended to the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            case 1:
                int i3 = BookReadBilingualActivity.DEFAULT_FLAG;
                // Boxes the offset as an Integer; -1 means the intent had no int stored under
                // jump_offset.
                return bookReadBilingualActivity.getIntent().getIntExtra("jump_offset", -1);
            default:
                int i4 = BookReadBilingualActivity.DEFAULT_FLAG;
                // Parts come from the static book shared with the single-language reader, so
                // whichever code last set that book decides the branch.
                Collection<BookPart> parts = BookReadUserInfoListener.currentBook.getParts();
                // Null and empty lists both take the fetch path; a non-empty list is shown and
                // onPartsReady is called without starting a coroutine.
                if (parts != null && !parts.isEmpty()) {
                    bookReadBilingualActivity.showParts();
                    bookReadBilingualActivity.onPartsReady();
                } else {
                    // Showing the loading view first keeps it visible for the whole fetch.
                    bookReadBilingualActivity.showLoadingView();
                    // The activity is the CoroutineScope for the job; the fetch function receives
                    // the activity before the scope, the reverse of the order loadBookCoroutine
                    // uses in the single-language action.
                    BuildersKt.launch(bookReadBilingualActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> BilingualBookFetchCoroutineKt.BookReadBilingualActivity_fetchBilingualBook(bookReadBilingualActivity, scope, c));
                }
                return Unit.INSTANCE;
        }
    }
}
