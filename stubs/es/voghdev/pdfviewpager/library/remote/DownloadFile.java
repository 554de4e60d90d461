// Stands in for PDFViewPager's DownloadFile (es.voghdev.pdfviewpager.library, not served here):
// what a remote PDF's download reports to its listener, on the main thread.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
