/*
 * Wraps the system download manager, fetched once when the object is built, so downloads can be
 * removed by id.
 */
package com.elbebex.dm;

import android.content.Context;

/**
 * Removes downloads through the system's download manager.
 */
public final class DownloadManager {
    private final android.app.DownloadManager downloadManager;

    public DownloadManager(Context context) {
        downloadManager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Returns the number of downloads the system manager reports as removed.
     */
    public int remove(long downloadId) {
        return downloadManager.remove(downloadId);
    }
}
