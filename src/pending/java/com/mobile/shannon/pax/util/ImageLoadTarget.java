package com.mobile.shannon.pax.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlinx.coroutines.f0_2;

/**
 * Same as ImageSaveTarget but without an image list; it launches PaletteBackgroundTinter after the
 * bitmap is shown.
 */
public final class ImageLoadTarget extends c2.c_2 {
    public final Context context;
    public final ViewGroup container;
    public final ImageView imageView;

    public ImageLoadTarget(ImageView imageView2, Context context2, ViewGroup viewGroup) {
        this.imageView = imageView2;
        this.context = context2;
        this.container = viewGroup;
    }

    @Override
    public final void b(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.imageView.setImageBitmap(bitmap);
        kotlinx.coroutines.v_2 scope = com.bumptech.glide.d_2.i(this.context);
        w6.d_2 defaultDispatcher = f0_2.a;
        // Launched only after setImageBitmap, so the image appears before the background is
        // tinted.
        kotlinx.coroutines.w_2.m(scope, u6.o.a, new PaletteBackgroundTinter(bitmap, this.container, null), 2);
    }
}
