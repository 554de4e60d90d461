/*
 * Opens the app's single-image picker and passes the picked image to an ImagePickedHandler, which
 * is built from the views, the string and the two functions held here. Each call to invoke builds
 * a new handler, but every handler works on the same views given at construction. Nothing else is
 * kept or changed by this class.
 */
package com.mobile.shannon.pax.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.shannon.pax.appfunc.AppUtils;
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollectionDialogAction implements Function0 {
    public final Context context;
    public final ImageView icon;
    public final ImageView secondIcon;
    public final View anchorView;
    public final String expression;
    public final RecyclerView recycler;
    public final Function0<? extends List<FolderCoverInfo>> appearanceResolver;
    public final Function1<? super FolderCoverInfo, Unit> changeProcessor;

    /**
     * The argument order differs from the handler's order: the anchor view comes second here but
     * third there, and the string comes before the two functions here but last there.
     */
    public CollectionDialogAction(Context context, View view, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, String str, Function0<? extends List<FolderCoverInfo>> actionDispatcher, Function1<? super FolderCoverInfo, Unit> checkedChangeListener) {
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
        AppUtils.INSTANCE.pickSingleImage(this.context, new ImagePickedHandler(this.context, this.anchorView, this.icon, this.secondIcon, this.recycler, this.appearanceResolver, this.changeProcessor, this.expression));
        return Unit.INSTANCE;
    }
}
