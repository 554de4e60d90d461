package com.mobile.shannon.pax.collection;

import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.databinding.ActivityPhotoBrowseBinding;
import com.mobile.shannon.pax.entity.resource.PhotoBrowseEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.dispatch.ActionDispatcher;

public final class PhotoBrowseActivity extends PaxBaseActivity {
    public static final int COMPANION;
    public final z5.h_2 binding$delegate;
    public final String title;

    static {
        COMPANION = 0;
    }

    public PhotoBrowseActivity() {
        title = "查看图片页";
        ActionDispatcher bindingFactory = new ActionDispatcher(8, this);
        binding$delegate = new z5.h_2(bindingFactory);
    }

    @Override
    public final void finish() {
        super.finish();
        // The fade must be set right after finish() to replace the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final ViewBinding createViewBinding() {
        return (ActivityPhotoBrowseBinding) this.binding$delegate.getValue();
    }

    @Override
    public final String getPageTitle() {
        return this.title;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void setupFragment() {
    }

    /**
     * Sticky delivery means an event posted before this activity registered still arrives. The
     * handler runs on the main thread.
     */
    @i8.j(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onReceivePhotoBrowseEvent(PhotoBrowseEvent photoBrowseEvent) {
        w6.d_2 dispatcher = kotlinx.coroutines.f0_2.a;
        // The event is handled in a launched task rather than inline.
        kotlinx.coroutines.w_2.m(this, u6.o.a, new PhotoBrowseEventTask(photoBrowseEvent, this, null), 2);
    }
}
