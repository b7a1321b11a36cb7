/*
 * Stand-in for the bytedance open ad SDK (not rebuilt here): a splash with a plain view. Once the
 * view is on screen it calls onAdShow, and it times over a few seconds later.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    public static final long SHOW_TIME = 3000L;

    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0xef, 0x6c, 0x00));
        TTAdNative.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow(view, 0);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, SHOW_TIME);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
