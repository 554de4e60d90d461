/*
 * Puts a given bitmap into the share card's image view when run. All three branches, for type 0,
 * type 1 and any other value, do the same thing, so the type does not change the result. Because
 * it is a Runnable, it can be posted to the UI thread, where view updates have to happen.
 */
package com.mobile.shannon.pax.share;

import android.graphics.Bitmap;

public final class ShareCardBitmapRunnable implements Runnable {
    /**
     * Stored at construction and shown as-is; this class neither copies nor scales it.
     */
    public final Bitmap bitmap;
    public final int type;
    public final CommonShareCardActivity activity;

    public ShareCardBitmapRunnable(CommonShareCardActivity commonShareCardActivity, Bitmap bitmap, int type) {
        this.type = type;
        this.activity = commonShareCardActivity;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap = this.bitmap;
        CommonShareCardActivity commonShareCardActivity = this.activity;
        switch (this.type) {
            case 0: {
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                commonShareCardActivity.getBinding().imageView.setImageBitmap(bitmap);
                return;
            }
            case 1: {
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                commonShareCardActivity.getBinding().imageView.setImageBitmap(bitmap);
                return;
            }
            default: {
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                commonShareCardActivity.getBinding().imageView.setImageBitmap(bitmap);
                return;
            }
        }
    }
}
