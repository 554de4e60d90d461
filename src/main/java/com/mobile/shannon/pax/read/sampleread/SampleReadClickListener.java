/*
 * Runs one of three actions on the sample reading page, chosen by the index given at construction.
 * Index 0 closes the activity and index 1 launches SampleCollectCoroutine on it. Any other index
 * applies the sample: with an empty read id it only shows the apply_sample_hint toast. Otherwise
 * it posts a QueryCurrentWorkNodeEvent on the default EventBus carrying SampleReadResponseHandler
 * index 0, which stores the folder id it gets and launches SampleApplyCoroutine.
 */
package com.mobile.shannon.pax.read.sampleread;

import android.view.View;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.event.QueryCurrentWorkNodeEvent;

import org.greenrobot.eventbus.EventBus;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.text.TextUtils;

public final class SampleReadClickListener implements View.OnClickListener {

    public SampleReadClickListener(SampleReadActivity sampleReadActivity, int i) {
        this.type = i;
        this.activity = sampleReadActivity;
    }

    @Override
    public final void onClick(View view) {
        SampleReadActivity activity;

        switch (this.type) {
            case 0:
                activity = this.activity;
                int flag = SampleReadActivity.SAMPLE_FLAG;
                activity.finish();
                break;
            case 1:
                activity = this.activity;
                flag = SampleReadActivity.SAMPLE_FLAG;
                BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SampleCollectCoroutine(activity, null));
                break;
            default:
                activity = this.activity;
                flag = SampleReadActivity.SAMPLE_FLAG;
                // getReadId turns a missing READ_ID extra into an empty string, so this one check
                // catches both missing and empty ids.
                if (TextUtils.isEmpty(activity.getReadId())) {
                    SharedPrefsUtils.showToast(activity.getString(R.string.apply_sample_hint));
                    break;
                } else {
                    EventBus.getDefault().post(new QueryCurrentWorkNodeEvent(new SampleReadResponseHandler(activity, 0)));
                }
                break;
        }
    }

    public final int type;

    public final SampleReadActivity activity;
}
