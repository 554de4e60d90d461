/*
 * A result callback whose kind picks the reaction. Kind 0 takes a BasicResponse after an import,
 * shows a success toast and dismisses the loading dialog. Kind 1 takes a string and shows a toast
 * saying an SMS code was sent. Any other kind takes a string and opens PcAppAboutActivity. Each
 * branch casts the argument to the type its kind expects, so an argument of another type throws
 * ClassCastException.
 */
package com.mobile.shannon.pax.collection;

import android.content.Context;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResponseCallback implements Function1<Object, Unit> {
    /** Selects which result this callback handles. */
    public final int kind;
    public final Context $context;

    public ResponseCallback(Context context, int i) {
        this.kind = i;
        this.$context = context;
    }

    @Override
    public final Unit invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        Context context = this.$context;
        switch (this.kind) {
            case 0:
                {
                    BasicResponse basicResponse2 = (BasicResponse) result;
                    SharedPrefsUtils.INSTANCE.showToast(context.getString(R.string.import_success));
                    // The loading dialog is dismissed only after the toast, and only on this
                    // import path.
                    DialogHelper.INSTANCE.dismissLoading();
                    return unit;
                }
            case 1:
                {
                    String code = (String) result;
                    SharedPrefsUtils.INSTANCE.showToast(context.getString(R.string.has_sent_sms_code));
                    return unit;
                }
            default:
                {
                    String text = (String) result;
                    PcAppAboutActivity.launch(context);
                    return unit;
                }
        }
    }
}
