package com.telvinex.ttz.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Sets the bytedance ad SDK up once and keeps its manager for the jrtt and jrttna platforms.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static synchronized void init(Context context, String appId) {
        // The first appId wins; later init calls keep the existing manager.
        if (sManager == null) {
            sManager = new TTAdManager(context.getApplicationContext(), appId);
        }
    }

    public static TTAdManager getInstance() {
        return sManager;
    }

    public static void resetId(Context context, String appId) {
        // Creates the manager if it is missing, then switches it to this appId.
        init(context, appId);
        sManager.setAppId(appId);
    }
}
