/*
 * Stand-in for the GDT ad service (not rebuilt here). fetchAdOnly answers on the main looper:
 * onNoAD for an empty position id, else onADLoaded. showAd puts a plain view into the container,
 * calls onADPresent and onADExposure, and dismisses the splash a few seconds later.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final long SHOW_TIME = 3000L;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "position id is empty"));
                } else {
                    listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_TIME);
                }
            }
        });
    }

    /**
     * The countdown never calls onADTick in this stub, unlike GDT, which reports the time left
     * through it.
     */
    public void showAd(final ViewGroup container) {
        final View view = new View(activity);
        view.setBackgroundColor(Color.rgb(0xf9, 0xa8, 0x25));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                listener.onADDismissed();
            }
        }, SHOW_TIME);
    }
}
