/*
 * Bundles three jobs for BookReadActivity into one zero-argument Kotlin function object, with the
 * branch fixed by the mode given at construction. Mode 0 shows the current book's parts at once
 * when they are loaded, or else shows a loading view and starts an IO coroutine to load them. Mode
 * 1 inflates the activity layout and builds its view binding, throwing if any required child view
 * is absent. Every other mode reads the jump offset from the launching intent. The parts come from
 * the static book held by BookReadUserInfoListener, so mode 0 reflects whatever that shared object
 * holds at call time.
 */
package com.mobile.shannon.pax.read.bookread;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityBookReadBinding;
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

public final class BookReadActivityAction implements Function0 {
    /**
     * Chooses the branch of invoke; only 0 and 1 have their own cases, and any other value,
     * negative included, reads the intent extra.
     */
    public final int mode;
    public final BookReadActivity activity;

    public BookReadActivityAction(BookReadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BookReadActivity bookReadActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = BookReadActivity.DEFAULT_FLAG;
                // Parts are read from the process-wide static book, not from the activity, so
                // whichever code last set that book decides which branch runs.
                Collection<BookPart> parts = BookReadUserInfoListener.currentBook.getParts();
                // A null list and an empty list are handled alike, and both lead to the load path.
                if (parts != null && !parts.isEmpty()) {
                    // Loaded parts skip the coroutine entirely: they are shown, and onPartsReady
                    // is called straight away on the calling thread.
                    bookReadActivity.showParts();
                    bookReadActivity.onPartsReady();
                } else {
                    // The loading view is shown before the launch, so it is already visible while
                    // the load runs on the IO dispatcher.
                    bookReadActivity.showLoadingView();
                    // The activity serves as the CoroutineScope, so cancelling that scope cancels
                    // this load; the lambda forwards the scope, the activity and the continuation
                    // to loadBookCoroutine.
                    BuildersKt.launch(bookReadActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> BookReadActivityLoadCoroutineKt.loadBookCoroutine(scope, bookReadActivity, c));
                }
                return Unit.INSTANCE;
            case 1:
                int i1 = BookReadActivity.DEFAULT_FLAG;
                // Inflating with a null parent and attachToRoot false returns a root that is not
                // yet attached to any view tree.
                View inflate = bookReadActivity.getLayoutInflater().inflate(R.layout.activity_book_read, null, false);
                // missingId is set before each lookup, so when a lookup returns null it still
                // holds the id that failed, and the exception below can name that view.
                int missingId = R.id.include_bottom;
                View findChildViewById = ViewBindings.findChildViewById(inflate, missingId);
                if (findChildViewById != null) {
                    LayoutBookReadBottomContainerBinding bottomBinding = LayoutBookReadBottomContainerBinding.bind(findChildViewById);
                    missingId = R.id.include_play_controller;
                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, missingId);
                    if (findChildViewById2 != null) {
                        LayoutBookPlayControllerBinding playControllerBinding = LayoutBookPlayControllerBinding.bind(findChildViewById2);
                        missingId = R.id.include_slide_drawer;
                        View findChildViewById3 = ViewBindings.findChildViewById(inflate, missingId);
                        if (findChildViewById3 != null) {
                            LayoutBookReadSlideDrawerBinding slideDrawerBinding = LayoutBookReadSlideDrawerBinding.bind(findChildViewById3);
                            missingId = R.id.include_top;
                            View findChildViewById4 = ViewBindings.findChildViewById(inflate, missingId);
                            if (findChildViewById4 != null) {
                                LayoutBookReadTopContainerBinding topBinding = LayoutBookReadTopContainerBinding.bind(findChildViewById4);
                                missingId = R.id.mContentList;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, missingId);
                                if (recyclerView != null) {
                                    missingId = R.id.mMainContainer;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, missingId);
                                    if (constraintLayout != null) {
                                        missingId = R.id.mProgressTv;
                                        QuickSandFontTextView quickSandFontTextView = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, missingId);
                                        if (quickSandFontTextView != null) {
                                            missingId = R.id.mSlideDrawerLayout;
                                            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(inflate, missingId);
                                            if (drawerLayout != null) {
                                                missingId = R.id.mSlideNavigationView;
                                                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(inflate, missingId);
                                                if (navigationView != null) {
                                                    // Reached only when all nine lookups succeed; the
                                                    // inflated root is cast to ConstraintLayout, so the
                                                    // layout's root element must be one.
                                                    return new ActivityBookReadBinding((ConstraintLayout) inflate, bottomBinding, playControllerBinding, slideDrawerBinding, topBinding, recyclerView, constraintLayout, quickSandFontTextView, drawerLayout, navigationView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed lookup drops out of the nested ifs to here; for example, with
                // include_top absent, missingId still equals R.id.include_top and its resource
                // name ends the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                int i2 = BookReadActivity.DEFAULT_FLAG;
                // Returns the offset boxed as an Integer, or -1 when the intent has no int stored
                // under jump_offset.
                return bookReadActivity.getIntent().getIntExtra("jump_offset", -1);
        }
    }
}
