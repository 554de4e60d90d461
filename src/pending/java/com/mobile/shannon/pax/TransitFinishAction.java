package com.mobile.shannon.pax;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import core.Unit;

import functions.Function0;

import app.util2.PaxUtils;

/**
 * Closes the transit activity. Every type calls exitActivity before finish. Types 2 and 3 also
 * dismiss loading and show the parse error toast. Any type other than 0 to 3 only dismisses
 * loading.
 */
public final class TransitFinishAction implements Function0 {
    public final int type;
    public final TransitActivity activity;

    public TransitFinishAction(TransitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Cases 0 and 1 behave the same, as do 2 and 3. The type only decides whether loading is
     * dismissed and the error is shown.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TransitActivity activity = this.activity;
        switch (this.type) {
            case 0:
                PaxUtils.getPaxApplication().exitActivity(activity);
                activity.finish();
                break;
            case 1:
                PaxUtils.getPaxApplication().exitActivity(activity);
                activity.finish();
                break;
            case 2:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.parse_error));
                PaxUtils.getPaxApplication().exitActivity(activity);
                activity.finish();
                break;
            case 3:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.parse_error));
                PaxUtils.getPaxApplication().exitActivity(activity);
                activity.finish();
                break;
            default:
                DialogHelper.dismissLoading();
                PaxUtils.getPaxApplication().exitActivity(activity);
                activity.finish();
                break;
        }
        return unit;
    }
}
