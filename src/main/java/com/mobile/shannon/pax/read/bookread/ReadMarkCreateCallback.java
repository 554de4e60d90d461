/*
 * Runs after a read mark is created. It takes the CreateReadMarkResponse given to invoke, shows an
 * add-success toast, posts a ReadMarkListUpdateEvent with action create and type thought carrying
 * the new mark id, and dismisses the bottom sheet if one was supplied. The two branches perform
 * the same steps, so the mode value does not change the outcome.
 */
package com.mobile.shannon.pax.read.bookread;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent;
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public final class ReadMarkCreateCallback implements Function1 {
    public final int mode;
    public final String content;
    public final BottomSheetDialog dialog;

    public ReadMarkCreateCallback(String str, BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.content = str;
        this.dialog = bottomSheetDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast expects a CreateReadMarkResponse; any other type throws
                // ClassCastException, and a null passes the cast but fails at getMarkId.
                CreateReadMarkResponse createReadMarkResponse = (CreateReadMarkResponse) obj;
                SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.add_success));
                // Subscribers to ReadMarkListUpdateEvent get the mark id from the response. The
                // event is posted before the dialog is dismissed.
                EventBus.getDefault().post(new ReadMarkListUpdateEvent("create", "thought", Integer.valueOf(createReadMarkResponse.getMarkId()), null, null, null));
                BottomSheetDialog bottomSheetDialog = this.dialog;
                // The sheet is optional; when it is null, only the toast and the event happen.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                CreateReadMarkResponse createReadMarkResponse2 = (CreateReadMarkResponse) obj;
                SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.add_success));
                // The mark id is boxed for the event, and the three trailing constructor arguments
                // are left null.
                EventBus.getDefault().post(new ReadMarkListUpdateEvent("create", "thought", Integer.valueOf(createReadMarkResponse2.getMarkId()), null, null, null));
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                if (bottomSheetDialog2 != null) {
                    bottomSheetDialog2.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
