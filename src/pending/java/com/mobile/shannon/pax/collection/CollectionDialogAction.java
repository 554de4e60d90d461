package com.mobile.shannon.pax.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.shannon.pax.appfunc.AppUtils;

import app.dispatch.ActionDispatcher;

/**
 * Opens a single-image picker. The values passed in at construction go to ImagePickedHandler,
 * which receives the pick.
 */
public final class CollectionDialogAction implements k6.a_2 {
    public final Context context;
    public final ImageView icon;
    public final ImageView secondIcon;
    public final View anchorView;
    public final String expression;
    public final RecyclerView recycler;
    public final ActionDispatcher appearanceResolver;
    public final CheckedChangeListener changeProcessor;

    public CollectionDialogAction(Context context, View view, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, ActionDispatcher actionDispatcher, CheckedChangeListener checkedChangeListener, String str) {
        this.context = context;
        this.icon = imageView;
        this.secondIcon = imageView2;
        this.anchorView = view;
        this.expression = str;
        this.recycler = recyclerView;
        this.appearanceResolver = actionDispatcher;
        this.changeProcessor = checkedChangeListener;
    }

    @Override
    public final Object invoke() {
        // ImagePickedHandler takes context, anchorView, then the icons, in a different order than
        // this constructor; keep both orders in step when adding arguments.
        AppUtils.pickSingleImage(this.context, new ImagePickedHandler(this.context, this.anchorView, this.icon, this.secondIcon, this.recycler, this.appearanceResolver, this.changeProcessor, this.expression));
        return z5.l_2.a;
    }
}
