package com.elbebex.dm.model;

import android.content.Context;
import android.net.Uri;

/**
 * The system download provider's records: uri, status, _id, current_bytes, total_bytes and
 * visibility, status 200 meaning success.
 */
public final class Downloads {
    public static Uri getContentURI(Context context) {
        // The download provider's view that lists only the calling app's own downloads.
        return Uri.parse("content://downloads/my_downloads");
    }
}
