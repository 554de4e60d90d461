package com.mobile.shannon.pax.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import kotlinx.coroutines.f0_2;

/**
 * Image target that shows the loaded bitmap at once, then launches PaletteTextTinter with the
 * bitmap, the container and the image list.
 */
public final class ImageSaveTarget extends c2.c_2 {
    public final Context context;
    public final ViewGroup container;
    public final ImageView imageView;
    public final ArrayList images;

    public ImageSaveTarget(ImageView imageView2, Context context2, ViewGroup viewGroup, ArrayList arrayList) {
        this.imageView = imageView2;
        this.context = context2;
        this.container = viewGroup;
        this.images = arrayList;
    }

    @Override
    public final void b(Object obj) {
        // Assumes this target is only used for bitmap loads; any other type throws on the cast.
        Bitmap bitmap = (Bitmap) obj;
        this.imageView.setImageBitmap(bitmap);
        kotlinx.coroutines.v_2 scope = com.bumptech.glide.d_2.i(this.context);
        w6.d_2 defaultDispatcher = f0_2.a;
        // The bitmap is already on screen before this launch, so the view never waits for the tint
        // work.
        kotlinx.coroutines.w_2.m(scope, u6.o.a, new PaletteTextTinter(bitmap, this.container, this.images, null), 2);
    }
}
