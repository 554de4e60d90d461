/*
 * Update callback bound to one adapter view holder; the type given at construction chooses the
 * behaviour, and Unit is always returned.
 */
package com.mobile.shannon.pax.aigc;

import androidx.collection.a_2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.algo.ArticleBodyResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ArticleHolderUpdater implements Function1 {
    public final int type;
    public final BaseViewHolder holder;

    public ArticleHolderUpdater(BaseViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p) {
        Integer it;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                ArticleBodyResponse articleBodyResponse = (ArticleBodyResponse) p;
                // Types 0 and 1 behave the same: the article body is not used, and only the
                // holder, the progress bar id and true are passed to a_2.w.
                a_2.w(this.holder, R.id.mProgressBar, "getView(...)", true);
                break;
            case 1:
                ArticleBodyResponse articleBodyResponse2 = (ArticleBodyResponse) p;
                a_2.w(this.holder, R.id.mProgressBar, "getView(...)", true);
                break;
            default:
                // p must be a non-null Integer here. It is shown as a decimal string, so 150
                // becomes "150", and a null p would throw on unboxing.
                it = (Integer) p;
                BaseViewHolder baseViewHolder = this.holder;
                baseViewHolder.setText(R.id.mPitayaPowerTv, String.valueOf(it.intValue()));
                break;
        }
        return unit;
    }
}
