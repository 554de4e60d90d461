package com.mobile.shannon.pax.collection;

import android.content.Context;

import com.mobile.shannon.base.utils.ToastUtils;
import com.mobile.shannon.pax.R$string;
import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import java.util.HashMap;

/**
 * Kind 0 handles an import response and kind 1 a sent SMS code. Any other value takes the default
 * branch, which expects a String result.
 */
public final class ResponseCallback implements k6.l_2 {
    /** Selects which result this callback handles. */
    public final int kind;
    public final Context $context;

    public ResponseCallback(Context context, int i) {
        this.kind = i;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object result) {
        z5.l_2 unit = z5.l_2.a;
        Context context = this.$context;
        switch (this.kind) {
            case 0:
                {
                    BasicResponse basicResponse2 = (BasicResponse) result;
                    ToastUtils.showToast(context.getString(R$string.import_success));
                    HashMap dialogs = DialogHelper.dialogMap;
                    // Only an import success closes the shared loading dialog; the other kinds
                    // leave it as it is.
                    DialogHelper.dismissLoading();
                    return unit;
                }
            case 1:
                {
                    String code = (String) result;
                    ToastUtils.showToast(context.getString(R$string.has_sent_sms_code));
                    return unit;
                }
            default:
                {
                    String text = (String) result;
                    int companion = PcAppAboutActivity.COMPANION;
                    // Every kind other than 0 and 1 ends here with only the context passed on.
                    a0.c_2.k(context);
                    return unit;
                }
        }
    }
}
