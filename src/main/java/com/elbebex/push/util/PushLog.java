/*
 * Writes debug-level messages under the tag PushLog.
 */
package com.elbebex.push.util;

import android.util.Log;

public final class PushLog {
    private static final String TAG = "PushLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
