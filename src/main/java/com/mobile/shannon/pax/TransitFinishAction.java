/*
 * Deferred action that closes a TransitActivity in a way chosen by the type given at construction;
 * every branch finishes the activity and invoke returns Unit.
 */
package com.mobile.shannon.pax;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Closes the transit activity. Types 2 and 3 also dismiss loading and show the parse error
 * toast. Any type other than 0 to 3 only dismisses loading.
 */
public final class TransitFinishAction implements Function0 {
    public final int type;
    public final TransitActivity activity;

    public TransitFinishAction(TransitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TransitActivity activity = this.activity;
        // Types 2, 3 and the default branch dismiss loading before finishing, while types 0 and 1
        // finish without touching the loading dialog. For example, type 2 dismisses loading, shows
        // the parse_error toast and then finishes.
        switch (this.type) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.parse_error));
                activity.finish();
                break;
            case 3:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.parse_error));
                activity.finish();
                break;
            default:
                DialogHelper.dismissLoading();
                activity.finish();
                break;
        }
        return unit;
    }
}
