// Stands in for PDFViewPager (es.voghdev.pdfviewpager.library, not served here): a ViewPager over
// the pages of a local PDF file (adapter.PDFPagerAdapter).
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class PDFViewPager extends ViewPager {
    private final PDFPagerAdapter pages;

    /** A file that cannot be opened as a PDF throws. */
    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        pages = new PDFPagerAdapter(context, pdfPath);
        setAdapter(pages);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pages.close();
    }
}
