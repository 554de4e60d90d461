/*
 * No-argument action on one adapter view holder, chosen by the type given at construction. Types 0
 * to 2 pass progress bar ids and true to a_2.w, and any other type simulates a tap on the item's
 * root container.
 */
package com.mobile.shannon.pax.aigc;

import android.view.ViewGroup;

import androidx.collection.a_2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.shannon.pax.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HolderClickAction implements Function0 {
    public final int type;
    public final BaseViewHolder holder;

    public HolderClickAction(BaseViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        ViewGroup v;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                a_2.w(this.holder, R.id.mProgressBar, "getView(...)", true);
                break;
            case 1:
                a_2.w(this.holder, R.id.mProgressBar, "getView(...)", true);
                break;
            case 2:
                a_2.w(this.holder, R.id.mProgressBar0, "getView(...)", true);
                a_2.w(this.holder, R.id.mProgressBar1, "getView(...)", true);
                break;
            default:
                // The root container is cast to ViewGroup, and performClick runs whatever click
                // listener that view has, as a real tap would.
                v = (ViewGroup) this.holder.getView(R.id.mRootContainer);
                v.performClick();
                break;
        }
        return unit;
    }
}
