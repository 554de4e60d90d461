package download;

/**
 * A download in progress, as TransactionCallable's last kind stops it (no source holds the class):
 * its worker, whether it still runs, its progress.
 */
public class DownloadTask {
    public Object worker;
    public int progress;
    public boolean running;

    public void releaseWorker() {
        worker = null;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancelTask() {
        running = false;
    }
}
