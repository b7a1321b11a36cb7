/*
 * Stand-in for the GDT ad service (not rebuilt here). Loads answer on the main looper: onNoAD for
 * an empty position id, else onADReceive and onVideoCached. Showing calls onADOpened and
 * onADExposure.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private int videoPlayPolicy;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "position id is empty"));
                } else {
                    listener.onADReceive();
                    listener.onVideoCached();
                }
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * Nothing is shown and onADClosed never follows in this stub, unlike the real service, which
     * reports onADClosed when the user closes the ad.
     */
    public void show() {
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }
}
