/*
 * Glide target that shows the loaded bitmap in an image view, then passes the bitmap, a container
 * view and a list of images to PaletteTextTinter and runs its tint step. It differs from
 * ImageLoadTarget only in that tinter and the extra list. Clearing the load leaves the view as it
 * is.
 */
package com.mobile.shannon.pax.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageSaveTarget extends CustomTarget<Bitmap> {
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
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.imageView.setImageBitmap(bitmap);
        new PaletteTextTinter(bitmap, this.container, this.images).tint();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
