/*
 * A bound service: a client binds, gets the service through DownloadBinder, sets a progress
 * listener and then calls downloadApk. downloadApk enqueues the download and posts a polling task
 * that queries the download manager every half second on the main thread. That task reads the
 * manager and id that downloadApk sets, so downloadApk has to run before any poll. The listener
 * runs on the main thread too, and it hears 2 only on success.
 */
package com.telvinex.ttz;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Downloads an app's APK with the system's download manager and opens the installer on it. The
 * progress listener hears the fraction done, 0 to 1, while the download runs and 2 once the
 * installer is open.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    /**
     * Milliseconds between status polls, so a running download reports at most about two progress
     * values a second.
     */
    private static final long PROGRESS_INTERVAL = 500L;

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    /**
     * Returned from onBind, so a client in the same process gets the service object itself and can
     * call it directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private final IBinder binder = new DownloadBinder();
    /**
     * Tied to the main looper, so polling and every listener call run on the UI thread, whichever
     * thread called downloadApk.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private DownloadManager downloadManager;
    /**
     * The id enqueue returned; each poll filters its query by it.
     */
    private long downloadId;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    public void downloadApk(String downloadUrl, String appName) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(appName);
        request.setMimeType("application/vnd.android.package-archive");
        // Saves into this app's external files Downloads folder under appName.apk; for example,
        // Game becomes Downloads/Game.apk.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        downloadId = downloadManager.enqueue(request);
        Log.d(TAG, "download " + downloadId + ": " + downloadUrl);
        // The first poll is posted at once, not after the interval.
        handler.post(progressTask);
    }

    /**
     * Reads the download's state, then reports its progress and looks again a moment later, until
     * it has succeeded, when the installer opens, or failed.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Starts at FAILED so that a null cursor or a missing row, such as a removed download,
            // ends polling instead of looping.
            int status = DownloadManager.STATUS_FAILED;
            long done = 0;
            long total = 0;
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null) {
                try {
                    // A query filtered to one id yields at most one row.
                    if (cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    }
                } finally {
                    // Closed in finally, so the cursor is released even when getColumnIndexOrThrow
                    // throws for a missing column.
                    cursor.close();
                }
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // Reports 1 before opening the installer and 2 after startActivity returns; 2 is
                // the done signal a listener acts on.
                reportProgress(1f);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The download manager's content URI, not a file path, so the installer reads the
                // file through the granted permission.
                intent.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId),
                        "application/vnd.android.package-archive");
                // NEW_TASK is required to start an activity from a service context; the read grant
                // lets the installer open the URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                reportProgress(2f);
            } else if (status == DownloadManager.STATUS_FAILED) {
                Log.d(TAG, "download " + downloadId + " failed");
            } else {
                // Pending, running or paused: for example, 3,000,000 of 12,000,000 bytes reports
                // 0.25; total is -1 until the size is known, which reports 0.
                reportProgress(total > 0 ? (float) done / total : 0f);
                // Reposts this same runnable, so polling goes on until success or failure.
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * The listener may be null; reports are then dropped.
     */
    private void reportProgress(float fraction) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(fraction);
        }
    }
}
