// Stands in for PDFViewPager's PDFPagerAdapter (es.voghdev.pdfviewpager.library, not served here):
// the pages of a local PDF file, each drawn by Android's PdfRenderer at twice its size.
package es.voghdev.pdfviewpager.library.adapter;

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
import java.io.File;
import java.io.IOException;

/**
 * Each page is shown as a plain ImageView that cannot be zoomed, unlike the library's pages, which
 * can be pinch-zoomed.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final PdfRenderer renderer;

    /** A file that cannot be opened as a PDF throws. */
    public PDFPagerAdapter(Context context, String pdfPath) {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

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

    /** Frees the renderer. */
    public void close() {
        renderer.close();
    }
}
