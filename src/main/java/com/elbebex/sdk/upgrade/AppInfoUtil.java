package com.elbebex.sdk.upgrade;

import android.content.Context;

public final class AppInfoUtil {
    /**
     * The application's label, or "" when it can't be read.
     */
    public static String getAppName(Context context) {
        try {
            // loadLabel falls back to the package name when the app sets no label.
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
