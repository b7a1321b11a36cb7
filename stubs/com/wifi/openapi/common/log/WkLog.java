/*
 * Working replacement for the WiFi open platform's log helper (not served by a registry): writes
 * to the Android log. d and i take a format and its arguments; a message without arguments is
 * written as it is.
 */
package com.wifi.openapi.common.log;

import android.util.Log;

public final class WkLog {
    private static final String TAG = "WkLog";

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
