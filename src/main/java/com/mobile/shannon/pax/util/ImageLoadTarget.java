/*
 * Glide target that shows the loaded bitmap in an image view, then hands the same bitmap and a
 * container view to PaletteBackgroundTinter to tint the container. Nothing is reset when Glide
 * clears the load, so the view keeps its last bitmap.
 */
package com.mobile.shannon.pax.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final ViewGroup container;
    public final ImageView imageView;

    public ImageLoadTarget(ImageView imageView2, Context context2, ViewGroup viewGroup) {
        this.imageView = imageView2;
        this.context = context2;
        this.container = viewGroup;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.imageView.setImageBitmap(bitmap);
        new PaletteBackgroundTinter(bitmap, this.container).tint();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
