/*
 * Logs a throwable with its stack trace at error level under tag PushError; a null message is
 * logged as the text null.
 */
package com.elbebex.push.util;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "PushError";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
