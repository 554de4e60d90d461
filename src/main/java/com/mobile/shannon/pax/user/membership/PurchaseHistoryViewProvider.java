/*
 * Builds the two lazily created parts of the purchase history screen, chosen by index. Index 0
 * inflates the activity layout and validates it into its binding. Any other index inflates a new
 * empty-state view and fills in its title and description. Each call inflates new views, and
 * PurchaseHistoryActivity wraps both indexes in Lazy so each is built once per activity.
 */
package com.mobile.shannon.pax.user.membership;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;

import kotlin.jvm.functions.Function0;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityPurchaseHistoryBinding;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

public final class PurchaseHistoryViewProvider implements Function0<Object> {
    public final int index;
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryViewProvider(PurchaseHistoryActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                int bindingFlag = PurchaseHistoryActivity.DEFAULT_FLAG;
                // Inflated detached. The root must be a LinearLayout for the cast in the binding
                // constructor to succeed.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_purchase_history, null, false);
                int missingId = R.id.mBackBtn;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mBackBtn);
                if (imageView != null) {
                    missingId = R.id.mList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.mList);
                    if (recyclerView != null) {
                        missingId = R.id.mTitleTv;
                        // mTitleTv is only checked for presence; the binding does not keep it.
                        if (((QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mTitleTv)) != null) {
                            return new ActivityPurchaseHistoryBinding((LinearLayout) inflate, imageView, recyclerView);
                        }
                    }
                }
                // Example: without mList, missingId holds R.id.mList when that lookup returns
                // null, and its resource name goes into the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                int emptyViewFlag = PurchaseHistoryActivity.DEFAULT_FLAG;
                // Inflates view_empty_for_audio with no parent. The title and description are each
                // set from what e.h returns for a Chinese and English text pair.
                View emptyView = View.inflate(activity, R.layout.view_empty_for_audio, null);
                ((TextView) emptyView.findViewById(R.id.mTitleTv)).setText(e.h("暂无订单", "No orders"));
                ((TextView) emptyView.findViewById(R.id.mDescriptionTv)).setText(e.h("您尚未下单", "You don't have any orders"));
                return emptyView;
        }
    }
}
