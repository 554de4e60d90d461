/*
 * Callback for a created document: it dismisses loading and, when the response carries a positive
 * pax id, opens the writing page for that id and closes the TransitActivity.
 */
package com.mobile.shannon.pax;

import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TransitResultAction implements Function1 {
    public final int type;
    public final TransitActivity activity;

    public TransitResultAction(TransitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        CreatePaxDocResponse it = (CreatePaxDocResponse) p;
        Unit unit = Unit.INSTANCE;
        // Both branches do the same work, so the type has no effect on the result.
        switch (this.type) {
            case 0:
                DialogHelper.dismissLoading();
                // A null or non-positive id, such as 0, leaves the activity open with loading
                // already dismissed. The null check must come before longValue so that a null is
                // never unboxed.
                if (it.getPaxId() != null && it.getPaxId().longValue() > 0) {
                    ReadMarkNavigator.startWritingPage(this.activity, it.getPaxId().longValue(), null, null);
                    this.activity.finish();
                }
                break;
            default:
                DialogHelper.dismissLoading();
                if (it.getPaxId() != null && it.getPaxId().longValue() > 0) {
                    ReadMarkNavigator.startWritingPage(this.activity, it.getPaxId().longValue(), null, null);
                    this.activity.finish();
                }
                break;
        }
        return unit;
    }
}
