// Stands in for PDFViewPager (es.voghdev.pdfviewpager.library, not served here): a ViewPager over
// the pages of a local PDF file, each page drawn by Android's PdfRenderer at twice its size.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;

public class PDFViewPager extends ViewPager {
    private final PdfRenderer renderer;

    /** A file that cannot be opened as a PDF throws. */
    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return renderer.getPageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView pageView = new ImageView(container.getContext());
                pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                try (PdfRenderer.Page page = renderer.openPage(position)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pageView.setImageBitmap(bitmap);
                }
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.close();
    }
}
