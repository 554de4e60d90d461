/*
 * Shows a picture screen that gets its content from a sticky PhotoBrowseEvent on EventBus, not
 * from intent extras. initView and setupFragment are empty, so all setup of the content happens in
 * the task launched when the event arrives. Because the subscription is sticky, an event posted
 * before this activity starts is still delivered once the activity registers.
 */
package com.mobile.shannon.pax.collection;

import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.databinding.ActivityPhotoBrowseBinding;
import com.mobile.shannon.pax.entity.resource.PhotoBrowseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PhotoBrowseActivity extends PaxBaseActivity {
    public static final int COMPANION;
    public final Lazy<ActivityPhotoBrowseBinding> binding$delegate;
    public final String title;

    static {
        COMPANION = 0;
    }

    public PhotoBrowseActivity() {
        title = "查看图片页";
        // ActionDispatcher's kind 8 lines.
        binding$delegate = LazyKt.lazy(() -> ActivityPhotoBrowseBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so the close uses a fade in place of the default window
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (ActivityPhotoBrowseBinding) this.binding$delegate.getValue();
    }

    @Override
    public final String getPageTitle() {
        return this.title;
    }

    @Override
    public final void initView() {
    }

    public final void setupFragment() {
    }

    /**
     * threadMode MAIN delivers the event on the main thread. The task is still launched on the
     * main dispatcher in this activity's own coroutine scope.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onReceivePhotoBrowseEvent(PhotoBrowseEvent photoBrowseEvent) {
        // The event is handled in a launched task rather than inline: it arrives while the
        // activity registers, before its view is set.
        BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PhotoBrowseEventTask(photoBrowseEvent, this, null));
    }
}
