package com.elbebex.auth.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.wifi.openapi.common.log.WkLog;

public final class UiUtils {
    /**
     * A start that fails, such as one with no activity to take the intent, is logged, not thrown.
     */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            WkLog.e(e);
        }
    }

    public static void showMessage(Context context, String text) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
