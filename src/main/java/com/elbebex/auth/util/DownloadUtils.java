/*
 * Decides whether a download can start from the external storage state alone; read-only, removed
 * or unmounted storage gives false.
 */
package com.elbebex.auth.util;

import android.content.Context;
import android.os.Environment;

public final class DownloadUtils {
    /**
     * A download needs mounted external storage.
     */
    public static boolean canDownload(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
