// Stand-in for UpdateAppUtils' download listener (package listener), which no registry serves.
// UpdateAppUtils calls it on the main thread.
package listener;

public interface UpdateDownloadListener {

    void onStart();

    /** progress in percent, 0-100 */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
